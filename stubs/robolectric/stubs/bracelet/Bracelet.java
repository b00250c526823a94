/*
 * Stand-in for the wrist blood-pressure bracelet (a Nordic-UART-style GATT peripheral whose name
 * holds "vita"), on Robolectric's Bluetooth shadows. It speaks the framing of the SDK's
 * BraceletPackageHelper / BraceletParseHelper both ways (A5 seq code chk 5A, A6 seq code len data
 * chk 5A, chk = XOR from seq to the last data byte) and answers the SDK's commands: work state,
 * time, version, user info, start (single, continuous, dynamic, calibration), heartbeats, live
 * values and the result, stop, dynamic mode, sync of the stored dynamic file and calibration
 * coefficients. It measures nothing: it reports the reading it was given with setReading, and in
 * dynamic mode stores that reading once per interval of the main looper's clock.
 */
package stubs.bracelet;

import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public class Bracelet extends BleStandIn {

    public static final String NAME = "vita-H1 0A21";
    public static final String MAC = "C4:7C:8D:6A:0A:21";

    private static final int IDLE = 0, SINGLE = 1, DYNAMIC = 3, CONTINUOUS = 5, CALIBRATING = 6;

    private final ByteArrayOutputStream rx = new ByteArrayOutputStream();
    private int state = IDLE;
    private int battery = 100;
    private String userId = "";
    private String owner = "";
    private int sys = 120, dia = 80, hr = 72;
    private String coefficientsTag = "";
    private String measureTag = "";
    private int seq;
    private int dayMinutes = 30;
    private String measureNumber = "";
    private final StringBuilder file = new StringBuilder();
    private long fileStart;
    /** The wall time at which the main looper's clock stood at 0. */
    private final long clockStart = System.currentTimeMillis() - SystemClock.uptimeMillis();
    private byte[] syncing;
    private final Runnable tick = this::tick;
    private final Runnable storeReading = this::storeReading;
    private int ticks;

    public Bracelet() {
        super(NAME, MAC, "6e400001-b5a3-f393-e0a9-e50e24dcca9e", "6e400002-b5a3-f393-e0a9-e50e24dcca9e",
                "6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    }

    /** The reading the bracelet reports from now on. */
    public void setReading(int sys, int dia, int hr) {
        this.sys = sys;
        this.dia = dia;
        this.hr = hr;
    }

    public void setBattery(int percent) {
        battery = percent;
    }

    /** The work state the bracelet reports: 0 idle, 1 single, 3 dynamic, 5 continuous. */
    public int state() {
        return state == CALIBRATING ? SINGLE : state;
    }

    /** Readings stored by the running or last dynamic session (CSV lines after the header). */
    public int storedReadings() {
        return file.length() == 0 ? 0 : file.toString().split("\n").length - 1;
    }

    @Override
    protected void onLinkUp() {
        synchronized (rx) {
            rx.reset();
        }
    }

    @Override
    protected void onDisconnect() {
        main.removeCallbacks(tick);
        if (state == SINGLE || state == CALIBRATING) {
            state = IDLE;
        }
    }

    @Override
    protected void onWrite(byte[] bytes) {
        synchronized (rx) {
            rx.write(bytes, 0, bytes.length);
            byte[] buf = rx.toByteArray();
            int start = 0;
            while (start < buf.length) {
                int head = buf[start] & 0xFF;
                if (head != 0xA5 && head != 0xA6) {
                    start++;
                    continue;
                }
                int len = head == 0xA5 ? 5 : (start + 3 < buf.length ? (buf[start + 3] & 0xFF) + 6 : -1);
                if (len < 0 || start + len > buf.length) {
                    break;
                }
                byte[] frame = Arrays.copyOfRange(buf, start, start + len);
                start += len;
                int code = frame[2] & 0xFF;
                byte[] data = head == 0xA5 ? new byte[0] : Arrays.copyOfRange(frame, 4, frame.length - 2);
                byte chk = 0;
                for (int i = 1; i < frame.length - 2; i++) {
                    chk ^= frame[i];
                }
                if (chk == frame[frame.length - 2] && frame[frame.length - 1] == 0x5A) {
                    final int c = code;
                    main.post(() -> command(c, data));
                }
            }
            rx.reset();
            rx.write(buf, start, buf.length - start);
        }
    }

    private void command(int code, byte[] d) {
        switch (code) {
            case 102: // version: software, algorithm and hardware 1.0.0.0
                send(0x10, 0x10, 0, 0, 0x10, 0, 0, 0x10, 0, 0);
                break;
            case 80: // work state
                byte[] ws = new byte[24];
                ws[0] = (byte) (1 << state());
                ws[1] = (byte) battery;
                ws[2] = (byte) (2000 >> 8);
                ws[3] = (byte) (2000 & 0xFF);
                byte[] id = owner.getBytes(StandardCharsets.UTF_8);
                System.arraycopy(id, 0, ws, 4, Math.min(20, id.length));
                send(0x33, ws);
                break;
            case 0x28: // time
                ack(0x28);
                break;
            case 0x46: // user info
                userId = text(d, 0, 20);
                ack(0x46);
                break;
            case 0x3F: // dynamic mode: day interval code
                int[] dayCodes = {1, 5, 15, 30, 60, 20};
                dayMinutes = d[20] >= 0 && d[20] < dayCodes.length ? dayCodes[d[20]] : 30;
                ack(0x3F);
                break;
            case 0x38: // start measuring
                start(text(d, 0, 20), text(d, 20, 52), d[52]);
                break;
            case 0x47: // calibration coefficients, one block each
                int counter = d[0] & 0xFF;
                if ((counter & 0x0F) == counter >> 4) {
                    coefficientsTag = measureTag;
                    ack(0x47);
                    stream();
                }
                break;
            case 0x26: // stop
                stop(d[0], d[1]);
                break;
            case 0x3C: // sync state
                if (file.length() > 0) {
                    send(0x0A, 0x02, 0, 1);
                } else {
                    send(0x0A, 0x01, 0, 0);
                }
                break;
            case 0x41: // start sync
                offerFile();
                break;
            case 20: // accept the offered file or not
                if (syncing != null && d[0] == 0) {
                    for (int i = 0; i < syncing.length; i += 200) {
                        byte[] part = Arrays.copyOfRange(syncing, i, Math.min(syncing.length, i + 200));
                        byte[] chunk = new byte[part.length + 1];
                        chunk[0] = (byte) part.length;
                        System.arraycopy(part, 0, chunk, 1, part.length);
                        send(0x04, chunk);
                    }
                    byte[] end = new byte[40];
                    put(end, 0, owner, 20);
                    put(end, 20, measureNumber, 20);
                    send(0x05, end);
                } else {
                    send(0x5C);
                }
                break;
            case 21: // file synced
                syncing = null;
                send(0x5C);
                break;
            default: // handshake answers and the rest need no reply
                break;
        }
    }

    private void start(String number, String tag, int type) {
        ack(0x38);
        measureTag = tag;
        switch (type) {
            case 0: // single
                state = SINGLE;
                send(0x43, coefficientsTag.equals(tag) ? 1 : 2);
                if (coefficientsTag.equals(tag)) {
                    stream();
                }
                break;
            case 2: // continuous
                state = CONTINUOUS;
                owner = userId;
                send(0x43, 1);
                stream();
                break;
            case 3: // dynamic
                state = DYNAMIC;
                owner = userId;
                measureNumber = number;
                fileStart = now();
                file.setLength(0);
                file.append("time,hr,sys,dia,rhythm,filename\n");
                send(0x43, 1);
                storeReading();
                break;
            case 4: // calibration measurement
                state = CALIBRATING;
                stream();
                break;
            default: // resume
                send(0x43, 1);
                if (state == CONTINUOUS) {
                    stream();
                }
                break;
        }
    }

    private void stream() {
        ticks = 0;
        main.removeCallbacks(tick);
        main.postDelayed(tick, 500);
    }

    /** Twice a second while measuring: a heartbeat and a wave sample; once a second the values. */
    private void tick() {
        if (!isConnected() || (state != SINGLE && state != CONTINUOUS && state != CALIBRATING)) {
            return;
        }
        ticks++;
        send(0x32, 0);
        send(0x0E, 0x10, 0x80, 0x08, 0x10, 0x80, 0x08);
        if (state == CALIBRATING) {
            if (ticks == 10) {
                coefficients();
            }
        } else if (ticks > 4 && ticks % 2 == 0) {
            send(0x07, sys >> 8, sys & 0xFF, dia >> 8, dia & 0xFF);
            send(0x06, hr >> 8, hr & 0xFF);
        }
        main.postDelayed(tick, 500);
    }

    /** The coefficients of a calibration measurement: 61 in the first packet, 20 in the second. */
    private void coefficients() {
        int[] counts = {61, 20};
        int n = 0;
        for (int p = 0; p < counts.length; p++) {
            byte[] data = new byte[2 + counts[p] * 4];
            data[0] = (byte) (counts[p] * 4);
            data[1] = (byte) ((counts.length << 4) | (p + 1));
            for (int i = 0; i < counts[p]; i++, n++) {
                int bits = Float.floatToIntBits((sys * 0.001f) + (dia * 0.0001f) + n * 0.01f);
                data[2 + i * 4] = (byte) (bits >> 24);
                data[3 + i * 4] = (byte) (bits >> 16);
                data[4 + i * 4] = (byte) (bits >> 8);
                data[5 + i * 4] = (byte) bits;
            }
            send(0x48, data);
        }
    }

    private void stop(int stopFlag, int type) {
        main.removeCallbacks(tick);
        ack(0x26);
        if (state == SINGLE && stopFlag == 0) {
            send(0x34, 0x02, sys >> 8, sys & 0xFF, dia >> 8, dia & 0xFF, hr >> 8, hr & 0xFF);
        }
        if (state == DYNAMIC) {
            main.removeCallbacks(storeReading);
        }
        if (state == DYNAMIC || state == CONTINUOUS) {
            owner = "";
        }
        state = IDLE;
    }

    /** Dynamic mode: stores the current reading, then again after the day interval. */
    private void storeReading() {
        if (state != DYNAMIC) {
            return;
        }
        String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date(now()));
        file.append(time).append(',').append(hr).append(',').append(sys).append(',').append(dia).append(",0,")
                .append(measureNumber).append('\n');
        main.postDelayed(storeReading, dayMinutes * 60_000L);
    }

    /** Now by the main looper's clock, the clock that spaces the stored readings. */
    private long now() {
        return clockStart + SystemClock.uptimeMillis();
    }

    private void offerFile() {
        send(0x5B);
        if (file.length() == 0) {
            send(0x5C);
            return;
        }
        syncing = file.toString().getBytes(StandardCharsets.UTF_8);
        byte[] info = new byte[77];
        put(info, 0, owner.isEmpty() ? userId : owner, 20);
        info[20] = 0x08;
        long seconds = (now() - fileStart) / 1000;
        info[21] = (byte) (seconds >> 16);
        info[22] = (byte) (seconds >> 8);
        info[23] = (byte) seconds;
        put(info, 24, measureNumber, 20);
        put(info, 44, md5(syncing), 32);
        info[76] = (byte) (state == DYNAMIC ? 2 : 1);
        send(0x03, info);
    }

    private void ack(int code) {
        send(0x2D, code);
    }

    private void send(int code, int... data) {
        byte[] bytes = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            bytes[i] = (byte) data[i];
        }
        send(code, bytes);
    }

    /** Frames one reply the way BraceletPackageHelper frames commands. */
    private void send(int code, byte[] data) {
        byte[] frame;
        if (data.length == 0) {
            frame = new byte[]{(byte) 0xA5, (byte) seq, (byte) code, (byte) (seq ^ code), 0x5A};
        } else {
            frame = new byte[data.length + 6];
            frame[0] = (byte) 0xA6;
            frame[1] = (byte) seq;
            frame[2] = (byte) code;
            frame[3] = (byte) data.length;
            System.arraycopy(data, 0, frame, 4, data.length);
            byte chk = 0;
            for (int i = 1; i < data.length + 4; i++) {
                chk ^= frame[i];
            }
            frame[data.length + 4] = chk;
            frame[data.length + 5] = 0x5A;
        }
        seq = (seq + 1) & 0xFF;
        notifyPhone(frame);
    }

    private static String text(byte[] d, int from, int to) {
        int end = from;
        while (end < to && end < d.length && d[end] != 0) {
            end++;
        }
        return new String(d, from, end - from, StandardCharsets.UTF_8);
    }

    private static void put(byte[] into, int at, String s, int max) {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(b, 0, into, at, Math.min(max, b.length));
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                out.append(String.format("%02x", b));
            }
            return out.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
