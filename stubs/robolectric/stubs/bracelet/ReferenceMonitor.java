/*
 * Stand-in for the reference blood-pressure monitor ("BPM" in its name) that automatic
 * calibration reads, on Robolectric's Bluetooth shadows. It answers the start command the SDK's
 * CommandBuilder builds (02 40 DC 01 A1 chk) with its battery, a few cuff pressures and then the
 * result, in the frames FrameReceiver reads (02 40 DD len data chk, chk = XOR of 40, DD, len and
 * the data). It measures nothing: the result is the reading it was given, or a failure.
 */
package stubs.bracelet;

public class ReferenceMonitor extends BleStandIn {

    public static final String NAME = "BPM-01 5F";
    public static final String MAC = "D8:1C:79:20:5F:01";

    private int sys = 126, dia = 82, hr = 70;
    private int errorCode = -1;

    public ReferenceMonitor() {
        super(NAME, MAC, "0000fff0-0000-1000-8000-00805f9b34fb", "0000fff2-0000-1000-8000-00805f9b34fb",
                "0000fff1-0000-1000-8000-00805f9b34fb");
    }

    /** The result of the next measurements. */
    public void setReading(int sys, int dia, int hr) {
        this.sys = sys;
        this.dia = dia;
        this.hr = hr;
        errorCode = -1;
    }

    /** The next measurements fail with this error code. */
    public void failWith(int code) {
        errorCode = code;
    }

    @Override
    protected void onWrite(byte[] bytes) {
        if (bytes.length >= 6 && bytes[0] == 0x02 && bytes[1] == 0x40 && (bytes[2] & 0xFF) == 0xDC
                && bytes[3] == 0x01 && (bytes[4] & 0xFF) == 0xA1) {
            main.post(this::measure);
        }
    }

    private void measure() {
        send(new byte[]{0, 0, 90});
        int[] pressures = {40, 120, 160, 90};
        for (int i = 0; i < pressures.length; i++) {
            final int p = pressures[i];
            main.postDelayed(() -> send(new byte[]{(byte) (p >> 8), (byte) p}), 1000L * (i + 1));
        }
        main.postDelayed(() -> {
            byte[] result = new byte[12];
            if (errorCode < 0) {
                result[1] = (byte) (sys >> 8);
                result[2] = (byte) sys;
                result[3] = (byte) (dia >> 8);
                result[4] = (byte) dia;
                result[7] = (byte) (hr >> 8);
                result[8] = (byte) hr;
            } else {
                result[0] = 0x20;
                result[8] = (byte) errorCode;
            }
            send(result);
        }, 1000L * (pressures.length + 1));
    }

    private void send(byte[] data) {
        byte[] frame = new byte[data.length + 5];
        frame[0] = 0x02;
        frame[1] = 0x40;
        frame[2] = (byte) 0xDD;
        frame[3] = (byte) data.length;
        System.arraycopy(data, 0, frame, 4, data.length);
        byte chk = (byte) (0x40 ^ 0xDD ^ data.length);
        for (byte b : data) {
            chk ^= b;
        }
        frame[frame.length - 1] = chk;
        notifyPhone(frame);
    }
}
