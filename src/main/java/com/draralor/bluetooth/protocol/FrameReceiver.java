/*
 * Reassembles response frames on one background thread from bytes that the GATT callback pushes
 * into a static queue, and hands each decoded response to the registered listeners. A frame is
 * 0x02, 0x40, 0xDD, a type byte that also gives the data length, that many data bytes and an XOR
 * checksum checked by PacketFrame. When a frame fails its checksum, its bytes go back into a
 * second queue that is read first, so the scan resumes right after the rejected head. start and
 * stop flip a shared flag, and start also submits a new parsing loop.
 */
package com.draralor.bluetooth.protocol;

import com.draralor.bluetooth.protocol.codec.CmdParseHandler;
import com.draralor.bluetooth.protocol.codec.CmdResponseData;
import com.draralor.bluetooth.protocol.codec.handler.DateCmdParseHandler;
import com.draralor.bluetooth.protocol.codec.handler.DefaultCmdParseHandler;
import com.draralor.bluetooth.protocol.codec.handler.ElectricityCmdParseHandler;
import com.draralor.bluetooth.protocol.codec.handler.MeasureResultCmdParseHandler;
import com.draralor.bluetooth.protocol.codec.handler.OpenStateCmdParseHandler;
import com.draralor.bluetooth.protocol.codec.handler.PressureCmdParseHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class FrameReceiver {
    /**
     * Filled by BpmGattModel's notification callback; only the parsing thread takes from it.
     */
    public static LinkedBlockingQueue<Byte> receiveBuffer = new LinkedBlockingQueue<Byte>();
    /**
     * Holds bytes pushed back after a failed checksum; readByte and peekByte serve this queue
     * before receiveBuffer.
     */
    public static LinkedBlockingQueue<Byte> parseBuffer = new LinkedBlockingQueue<Byte>();
    /**
     * The executor has a single thread, so a loop submitted by start runs only after any earlier
     * loop has returned.
     */
    public static ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * The loop tests it at each iteration; stop sets it, start clears it.
     */
    private AtomicBoolean isStop = new AtomicBoolean(false);

    /**
     * Copy-on-write lets the parsing thread iterate while listeners are added or cleared from
     * other threads.
     */
    private List<FrameListener> listeners = new CopyOnWriteArrayList<>();

    private FrameReceiver() {
    }

    public static FrameReceiver getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void addListener(FrameListener listener) {
        listeners.add(listener);
    }


    public void start() {
        isStop.set(false);
        executor.submit(new Runnable() {
            // Blocks on take() when the chosen queue is empty; pushed-back bytes are consumed
            // before new ones.
            public byte readByte() throws InterruptedException {
                LinkedBlockingQueue<Byte> queue =  parseBuffer.size() > 0 ? parseBuffer: receiveBuffer;
                return queue.take().byteValue();
            }

            // Looks without consuming, so a byte that fails a header test is read again as a
            // possible head on the next pass.
            public byte peekByte() throws InterruptedException {
                byte value = 0;
                if (parseBuffer.size() > 0) {
                    try {
                        value = parseBuffer.peek().byteValue();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Polls every 400 ms until a byte arrives; if the loop was stopped meanwhile,
                    // 0 is returned, which fails the header test.
                    while (receiveBuffer.peek() == null) {
                        Thread.sleep(400);
                    }
                    if (isStop.get()) {
                        return value;
                    }
                    try {
                        value = receiveBuffer.peek().byteValue();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return value;
            }

            @Override
            public void run() {

                // The chain is rebuilt each time a loop starts, and parse(frame) below is called
                // on its first handler.
                CmdParseHandler handler = new ElectricityCmdParseHandler();
                handler.setNext(new MeasureResultCmdParseHandler())
                        .setNext(new PressureCmdParseHandler())
                        .setNext(new OpenStateCmdParseHandler())
                        .setNext(new ElectricityCmdParseHandler())
                        .setNext(new DateCmdParseHandler())
                        .setNext(new DefaultCmdParseHandler());

                while (!isStop.get()) {

                    try {
                        // A byte other than 0x02 is dropped. A 0x02 not followed by 0x40 is
                        // dropped as well, and the byte after it stays in the queue.
                        if (readByte() == 0x02)// head
                        {
                            if (peekByte() != 0x40) {
                                continue;
                            }
                        } else
                            continue;

                        readByte();

                        if (peekByte() != (byte) 0xdd)// dd
                        {
                            continue;
                        }

                        readByte();// dd  丢弃 not used

                        PacketFrame frame = new PacketFrame();

                        byte type = readByte();// type
                        // Type values 0x80 to 0xFF are negative as bytes, so they are masked: type
                        // 0x82 gives 130 data bytes, and type 0x05 gives 5.
                        int length = type < 0 ? (type & 0xff) : type;// 数据帧长度范围，直接获取指令类型，若为负数则 使用补码

                        frame.setType(type);

                        byte[] data = new byte[length];
                        for (int i = 0; i < length; ++i)// 第四位到length位
                        {
                            // Waits for all length bytes, so a frame split over several
                            // notifications is completed here.
                            data[i] = readByte();
                        }
                        frame.setData(data);

                        byte checksum = readByte();
                        frame.setChecksum(checksum);// checksum

                        if (!frame.isChecksumValid()) {
                            // put the bytes back so they are scanned again for a frame head
                            List<Byte> rest = new ArrayList<>();
                            // The drained rest is appended after the rejected frame's bytes, which
                            // keeps the original byte order.
                            parseBuffer.drainTo(rest);
                            parseBuffer.add(type);
                            for (byte datum : data) {
                                parseBuffer.add(datum);
                            }
                            parseBuffer.add(checksum);
                            parseBuffer.addAll(rest);
                        } else {
                            // Only frames with a matching checksum reach the handler chain and the
                            // listeners, which run on this thread.
                            CmdResponseData responseData = handler.parse(frame);
                            for (FrameListener listener : listeners) {
                                if (listener != null) {
                                    listener.onFrameReceived(responseData);
                                }
                            }
                        }

                    } catch (InterruptedException e) {
                        // Interruption and parse errors are only logged; the loop keeps running
                        // until isStop is set.
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public void stop() {
        // The loop sees the flag at the top of each iteration and in peekByte.
        isStop.set(true);
    }

    public AtomicBoolean getIsStop() {
        return isStop;
    }

    public void clearListeners() {
        listeners.clear();
    }

    private static class InstanceHolder {
        /**
         * The instance is created lazily on the first getInstance call.
         */
        private static FrameReceiver INSTANCE = new FrameReceiver();
    }
}
