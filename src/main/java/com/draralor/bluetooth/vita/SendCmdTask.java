/*
 * Turns one command object into the byte packet the bracelet expects and writes it over BLE on the
 * executor thread. run builds the packet with buildPacket, waits 100 ms, then cuts it into 20-byte
 * chunks. Each chunk goes through writePacket, which finds the write characteristic by the service
 * and characteristic UUID strings in the config. Chunks are 100 ms apart. A command type
 * buildPacket does not handle yields null, and then nothing is written.
 */
package com.draralor.bluetooth.vita;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.draralor.bean.BaseCmd;
import com.draralor.bluetooth.bean.BluetoothConfig;
import com.draralor.bluetooth.vita.bean.cmd.device.SyncTimeCmd;
import com.draralor.bluetooth.vita.bean.cmd.device.data.SyncTimeCmdData;
import com.draralor.bluetooth.vita.bean.cmd.measure.SendCalibrateCmd;
import com.draralor.bluetooth.vita.bean.cmd.measure.SendUserInfoCmd;
import com.draralor.bluetooth.vita.bean.cmd.measure.SetDynamicMeasureModeCmd;
import com.draralor.bluetooth.vita.bean.cmd.measure.StartMeasureCmd;
import com.draralor.bluetooth.vita.bean.cmd.measure.StopMeasureCmd;
import com.draralor.bluetooth.vita.bean.cmd.measure.data.SendUserInfoCmdData;
import com.draralor.bluetooth.vita.bean.cmd.measure.data.SetDynamicMeasureModeCmdData;
import com.draralor.bluetooth.vita.bean.cmd.measure.data.StartMeasureCmdData;
import com.draralor.bluetooth.vita.bean.cmd.measure.data.StopMeasureCmdData;
import com.draralor.bluetooth.vita.bean.cmd.sync.GetSyncStateCmd;
import com.draralor.bluetooth.vita.bean.cmd.sync.StartSyncDataCmd;
import com.draralor.bluetooth.vita.bean.cmd.sync.SyncFileIsSuccessCmd;
import com.draralor.bluetooth.vita.bean.cmd.sync.SyncFileOrNotCmd;
import com.draralor.bluetooth.vita.bean.cmd.sync.data.GetSyncStateCmdData;
import com.draralor.bluetooth.vita.bean.cmd.sync.data.StartSyncDataCmdData;
import com.draralor.bluetooth.vita.bean.cmd.sync.data.SyncFileIsSuccessCmdData;
import com.draralor.bluetooth.vita.bean.cmd.sync.data.SyncFileOrNotCmdData;
import com.draralor.bluetooth.vita.bean.response.measure.ChangeCaliValueBean;
import com.draralor.utils.ArrayUtils;
import com.draralor.utils.LOG;
import com.draralor.utils.StringUtils;

import java.nio.charset.Charset;
import java.util.Arrays;

public class SendCmdTask implements Runnable {
	BaseCmd cmd;

	BluetoothConfig config;
	BluetoothGatt gatt;
	/**
	 * Filled by run from buildPacket; stays null until the task runs.
	 */
	byte[] packet;

	public SendCmdTask(BaseCmd cmd, BluetoothGatt gatt, BluetoothConfig config) {
		this.cmd = cmd;
		this.gatt = gatt;
		this.config = config;

	}

    /**
     * 向手环发送命令
     * @param source 要写入的数据
     */
	private void writePacket(byte[] source) {

		if (gatt == null) {
		    LOG.i("BraceletSendCmdTask", "mGatt为空");
			return;
		}
        BluetoothGattCharacteristic writeCharaster = null;
        // UUIDs are compared as strings, so the config values must match UUID.toString output
        // exactly; if no service or characteristic matches, nothing is written and nothing is
        // logged.
        for (  BluetoothGattService bluetoothGattService : gatt.getServices()) {
            if ( bluetoothGattService.getUuid().toString().equals( config.getUuidService()) ){
                for ( BluetoothGattCharacteristic gattCharacteristic : bluetoothGattService.getCharacteristics() ){
                    if ( gattCharacteristic.getUuid().toString().equals( config.getUuidWrite()) ){
                        writeCharaster =gattCharacteristic;
                        // Notification is switched on again before every write, including each
                        // chunk of a split packet.
                        setNotify(gattCharacteristic,true);
                        writeCharaster.setValue(source);
                        gatt.writeCharacteristic(writeCharaster);
                    }
                }
            }
        }
	}

    public void setNotify(BluetoothGattCharacteristic characteristic, boolean enabled) {

        if (gatt == null) {
            return;
        }

        gatt.setCharacteristicNotification(characteristic, enabled);
    }
	/**
	 * 转换command
	 */
	public byte[] buildPacket(BaseCmd cmd) {

		byte[] packet = null;
		byte[] sendData;
		// Most cases fill a fixed-size buffer through a BraceletPackageHelper packer, then size it
		// with Arrays.copyOf to payloadLengths[type] + 6, which truncates or zero-pads; in every
		// such case the array index equals the case's type.
		switch (cmd.getType()) {
		case 20:
            // 是否允许同步文件
            SyncFileOrNotCmd cmdAllowSyncFile = (SyncFileOrNotCmd)cmd;
            SyncFileOrNotCmdData cmdData = (SyncFileOrNotCmdData)cmdAllowSyncFile.getData();
            sendData = new byte[7];
            BraceletPackageHelper.packCODEAllowSync(sendData,(char)0, (char) cmdData.getSyncOrNot());
            packet = Arrays.copyOf(sendData,BraceletPackageHelper.payloadLengths[20] + 6);
            break;
		case 21:
            // 通知文件同步结果
            SyncFileIsSuccessCmd cmdNotifyFileSyncSuccess = (SyncFileIsSuccessCmd)cmd;
            SyncFileIsSuccessCmdData syncFileIsSuccessCmdData = (SyncFileIsSuccessCmdData) cmdNotifyFileSyncSuccess.getData();
            boolean isSuccess = false ;
            if(1==syncFileIsSuccessCmdData.getIsSuccess()){
                isSuccess =true ;
            }
            sendData = new byte[7];
            // The flag is inverted on the wire: getIsSuccess 1 packs 0, any other value packs 1.
            BraceletPackageHelper.packCODESyncCurrect(sendData,(char)0, (char) ((isSuccess)?0:1));
            packet = Arrays.copyOf(sendData,BraceletPackageHelper.payloadLengths[21] + 6);
            break;
		case 71:
            // 发送校准系数，按包拆分，每包260字节
            SendCalibrateCmd calibrateCmd = (SendCalibrateCmd) cmd;
            // Packet count: 4 bytes per coefficient plus a 12-byte header, split into 244-byte
            // payloads; for 100 coefficients, (400 + 11) / 244 + 1 = 2 packets.
            ChangeCaliValueBean changeCaliValueBean = (ChangeCaliValueBean) calibrateCmd.getData();

            //每一个包的长度
            int gap_length =244 ;
            //总包数
            int packetTotal = (changeCaliValueBean.getCaliArray().length*4+12-1)/gap_length+1;
            //已写入的系数个数
            int caliIndex = 0;

            //每个包的sn
            for(int sn=0;sn<packetTotal;sn++){
                //每一个包
                byte[] byte_packet = new byte[260];
                //包数据的长度
                int length;


                byte snNow = 0;
                byte packetCounter = 0;
                if(sn == 0){
                    float[] caliArray = changeCaliValueBean.getCaliArray();
                     // Payload length counts the remaining coefficients plus the 12-byte header
                     // plus 2, capped at 246; for 100 coefficients this is 414, capped to 246.
                     length = (caliArray.length - caliIndex)*4+2+12;
                    length =  length>246?246:length;
                    snNow = (byte) ( (sn+1) & 0x0F);
                    // High nibble holds the packet total and low nibble the 1-based packet number,
                    // both modulo 16; with 2 packets, sn 0 gives 0x21 and sn 1 gives 0x22.
                    packetCounter = (byte) (( (packetTotal<<4) & 0xF0) + snNow );
                    byte_packet[0] = (byte) (changeCaliValueBean.getAge());
                    // Agent 107 packs 0x04, 108 packs 0x02, and any other value leaves byte 1 at
                    // 0.
                    if(107 == changeCaliValueBean.getAgent()) {
                        byte_packet[1] = 0x04;
                    }else if(108 == changeCaliValueBean.getAgent()){
                        byte_packet[1] = 0x02;
                    }
                    // Height, weight (truncated to int), systolic and diastolic values are written
                    // big-endian in two bytes each, so values above 65535 lose their high bits.
                    byte_packet[2] = (byte) ((changeCaliValueBean.getHeight() >> 8)) ;
                    byte_packet[3] = (byte) (changeCaliValueBean.getHeight());
                    byte_packet[4] = (byte) ((int)(changeCaliValueBean.getWeight()) >> 8);
                    byte_packet[5] = (byte) ((int)(changeCaliValueBean.getWeight()));
                    // Drug and posture are sent as one set bit each, e.g. posture 2 becomes 0x04.
                    byte_packet[6] = (byte) (1<< changeCaliValueBean.getDrug());
                    byte_packet[7] = (byte) (1<< changeCaliValueBean.getPosture());
                    byte_packet[8] = (byte) (changeCaliValueBean.getSys() >> 8);
                    byte_packet[9] = (byte) (changeCaliValueBean.getSys());
                    byte_packet[10] = (byte) (changeCaliValueBean.getDia() >> 8);
                    byte_packet[11] = (byte) (changeCaliValueBean.getDia());
                    // Coefficients follow the header as big-endian IEEE float bits; with length
                    // 246, i runs 12 to 240, so the first packet carries 58 coefficients.
                    for(int i=12;i<length-2;i=i+4){
                        int floatBits = Float.floatToIntBits(changeCaliValueBean.getCaliArray()[caliIndex]);
                        byte_packet[i+0] = (byte) (floatBits >> 24);
                        byte_packet[i+1] = (byte) (floatBits >> 16);
                        byte_packet[i+2] = (byte) (floatBits >> 8);
                        byte_packet[i+3] = (byte) floatBits;
                        caliIndex++;
                   }
                }else{
                    float[] caliArray = changeCaliValueBean.getCaliArray();
                    // Later packets have no header; continuing the 100-coefficient example, length
                    // = 42 * 4 + 2 = 170, so the loop writes the last 42 coefficients.
                    length = (caliArray.length - caliIndex)*4+2;
                    length =  length>246?246:length;
                    snNow = (byte) ( (sn+1) & 0x0F);
                    packetCounter = (byte) (( (packetTotal<<4) & 0xF0) + snNow );
                    for(int i=0;i<length-2;i=i+4){
                        int floatBits = Float.floatToIntBits(changeCaliValueBean.getCaliArray()[caliIndex]);
                        byte_packet[i+0] = (byte) (floatBits >> 24);
                        byte_packet[i+1] = (byte) (floatBits >> 16);
                        byte_packet[i+2] = (byte) (floatBits >> 8);
                        byte_packet[i+3] = (byte) floatBits;
                        caliIndex++;
                    }
                }

                // The packer receives the payload byte count, length - 2, and the packet counter.
                BraceletPackageHelper.packCODESendCoefBeforeMeasureFle(byte_packet, (char) 0, packetCounter, (byte)(length-2) );
                byte_packet = Arrays.copyOf(byte_packet,260);
                if(0 == sn){
                    packet = byte_packet;
                }else{
                    // The third argument is the total size after this packet, (sn + 1) * 260, e.g.
                    // 520 after the second packet.
                    packet = ArrayUtils.add(packet,byte_packet,(sn+1)*260);
                }
            }
            break;
		case 102:
            // 获取版本信息
            sendData = new byte[5];
            BraceletPackageHelper.packCMDGetVersionInfo(sendData,(char) 0);
            // The buffer is already 5 bytes, so this copy keeps its size.
            packet = Arrays.copyOf(sendData,5);
            break;
		case 80:
		    // 获取工作状态
            sendData = new byte[5];
            BraceletPackageHelper.packCMDGetWorkState(sendData,(char) 0);
            packet = Arrays.copyOf(sendData,5);
			break;
		// packet is never assigned here, so this type yields null and nothing is sent.
		case 81:
            // 同步状态，不发送数据
            sendData = new byte[5];
            BraceletPackageHelper.packCMDSyncStatus(sendData,(char) 0);
            break;
		case 63:
		    // 设置动态测量模式
            SetDynamicMeasureModeCmd setDynamicMeasureModeCmd = (SetDynamicMeasureModeCmd) cmd;
            SetDynamicMeasureModeCmdData setDynamicMeasureModeCmdData = (SetDynamicMeasureModeCmdData) setDynamicMeasureModeCmd.getData();

            sendData = new byte[34];

            byte[] uId =  new byte[20];
            // The user ID is UTF-8 encoded and either cut to its first 20 bytes or zero-padded to
            // 20, filling the first 20 bytes of the buffer.
            if(setDynamicMeasureModeCmdData.getUserId().getBytes(Charset.forName("utf-8")).length>20){
                for (int i = 0; i <20 ; i++) {
                    uId[i]=setDynamicMeasureModeCmdData.getUserId().getBytes(Charset.forName("utf-8"))[i];
                }
            }else{
                for (int i = 0; i < setDynamicMeasureModeCmdData.getUserId().getBytes(Charset.forName("utf-8")).length; i++) {
                    uId[i]=setDynamicMeasureModeCmdData.getUserId().getBytes(Charset.forName("utf-8"))[i];
                }
                for (int i = setDynamicMeasureModeCmdData.getUserId().getBytes(Charset.forName("utf-8")).length; i <20 ; i++) {
                    uId[i]=(byte)0;
                }
            }
            for (int i = 0; i < 20; i++) {
                sendData[i] = (byte)uId[i];
            }


            int unsigned_char = 0;
            // Night interval minutes map to codes 5→3, 15→0, 20→4, 30→1; any other value packs 2.
            switch(setDynamicMeasureModeCmdData.getNightDividerTime()){
                case 5:
                    unsigned_char = 3;
                    break;
                case 15:
                    unsigned_char = 0;
                    break;
                case 20:
                    unsigned_char = 4;
                    break;
                case 30:
                    unsigned_char = 1;
                    break;
                default:
                    unsigned_char = 2;
                    break;

            }

            int unsigned_char_int = 0;
            // Day interval minutes map to codes 1→0, 5→1, 15→2, 20→5, 30→3, 60→4; any other value
            // packs 3, the same code as 30.
            switch(setDynamicMeasureModeCmdData.getDayDividerTime()){
                case 1:
                    unsigned_char_int = 0;
                    break;
                case 5:
                    unsigned_char_int = 1;
                    break;
                case 15:
                    unsigned_char_int = 2;
                    break;
                case 20:
                    unsigned_char_int = 5;
                    break;
                case 30:
                    unsigned_char_int = 3;
                    break;
                case 60:
                    unsigned_char_int = 4;
                    break;
                default:
                    unsigned_char_int = 3;
                    break;

            }

            BraceletPackageHelper.packCODENBPMode(sendData, (char) 0,(char)(unsigned_char_int), (char)(unsigned_char), (char)(setDynamicMeasureModeCmdData.getNightBeginTimeHour()),(char)(setDynamicMeasureModeCmdData.getNightBeginTimeMinuter())
                    ,(char)(setDynamicMeasureModeCmdData.getNightEndTimeHour()),(char)(setDynamicMeasureModeCmdData.getNightEndTimeMinuter()),setDynamicMeasureModeCmdData.getMeasureBeforeTime());
            packet = Arrays.copyOf(sendData,BraceletPackageHelper.payloadLengths[63] + 6);
            break;
		case 65:
            // 开始同步数据
            StartSyncDataCmd StartSyncDataCmd = (StartSyncDataCmd) cmd;
            StartSyncDataCmdData startSyncDataCmdData = (StartSyncDataCmdData) StartSyncDataCmd.getData();
            sendData = new byte[29];
            byte[] startSyncUId =  new byte[20];
            // Same 20-byte user ID handling as type 63, here into a 29-byte buffer.
            if(startSyncDataCmdData.getUserId().getBytes(Charset.forName("utf-8")).length>20){
                for (int i = 0; i <20 ; i++) {
                    startSyncUId[i]=startSyncDataCmdData.getUserId().getBytes(Charset.forName("utf-8"))[i];
                }
            }else{
                for (int i = 0; i < startSyncDataCmdData.getUserId().getBytes(Charset.forName("utf-8")).length; i++) {
                    startSyncUId[i]=startSyncDataCmdData.getUserId().getBytes(Charset.forName("utf-8"))[i];
                }
                for (int i = startSyncDataCmdData.getUserId().getBytes(Charset.forName("utf-8")).length; i <20 ; i++) {
                    startSyncUId[i]=(byte)0;
                }
            }
            for (int i = 0; i < startSyncUId.length; i++) {
                sendData[i]=startSyncUId[i];
            }

            BraceletPackageHelper.packCODESyncDataWithID(sendData,(char)0,(char)startSyncDataCmdData.getMeasureType(),(char)startSyncDataCmdData.getFileType(),(char)startSyncDataCmdData.getIsDeleteFile());
            packet = Arrays.copyOf(sendData,BraceletPackageHelper.payloadLengths[0x41] + 6);
            break;
		case 70:
            // 发送用户信息
            byte[] uID_a = new byte[20];
            byte[] fullname_a = new byte[24];
            SendUserInfoCmd sendUserInfoCmd = (SendUserInfoCmd)cmd;
            SendUserInfoCmdData sendUserInfoCmdData = (SendUserInfoCmdData) sendUserInfoCmd.getData();
            // getBytes without a charset uses the platform default; copyOf then truncates or
            // zero-pads the ID to 20 bytes and the name to 24.
            uID_a = sendUserInfoCmdData.getUserId().getBytes();
            uID_a = Arrays.copyOf(uID_a,20);
            fullname_a = sendUserInfoCmdData.getFullname().getBytes();
            fullname_a = Arrays.copyOf(fullname_a,24);
            // The requested length 51 is 7 bytes more than the 44 bytes of the two fields, and the
            // packer then works on this combined array.
            packet = ArrayUtils.add(uID_a,fullname_a, 51);
            BraceletPackageHelper.packCODEUserInfo(packet, (char) 0, (char) 0);
            break;
		case 60:
            // 获取同步状态
            GetSyncStateCmd getSyncStateCmd = (GetSyncStateCmd)cmd;
            GetSyncStateCmdData getSyncStateCmdData = (GetSyncStateCmdData)getSyncStateCmd.getData();
            sendData = new byte[28];

            byte[] uu =  new byte[20];
            // The encoded length is computed once here, unlike types 63 and 65, but the ID is
            // still cut or padded to 20 bytes.
            int leng = getSyncStateCmdData.getUserId().getBytes(Charset.forName("utf-8")).length;
            if(leng > 20){
                for (int i = 0; i <20 ; i++) {
                    uu[i]=getSyncStateCmdData.getUserId().getBytes(Charset.forName("utf-8"))[i];
                }
            }else{
                for (int i = 0; i < leng; i++) {
                    uu[i]=getSyncStateCmdData.getUserId().getBytes(Charset.forName("utf-8"))[i];
                }
                for (int i = leng; i <20 ; i++) {
                    uu[i]=(byte)0;
                }
            }
            System.arraycopy(uu,0,sendData,0,uu.length);
            BraceletPackageHelper.packCODEGetSyncStateWithID(sendData,(char)0,(char)getSyncStateCmdData.getMeasureType(),(char)getSyncStateCmdData.getFileType());
            packet = Arrays.copyOf(sendData, BraceletPackageHelper.payloadLengths[0x3C] + 6);
            break;
		case 38:
            // 停止测量
            StopMeasureCmd stopMeasureCmd = (StopMeasureCmd)cmd;
            StopMeasureCmdData stopMeasureCmdData = (StopMeasureCmdData)stopMeasureCmd.getData();
            sendData = new byte[8];
            BraceletPackageHelper.packCODEFinishMeasure(sendData, (char) 0, (char) stopMeasureCmdData.getStopFlag(), (char) stopMeasureCmdData.getmType());
            // The full 8-byte buffer is sent unchanged.
            packet = Arrays.copyOf(sendData,sendData.length);
            break;
		case 40:
            // 同步时间
            SyncTimeCmd syncTimeCmd = (SyncTimeCmd) cmd;
            SyncTimeCmdData syncTimeCmdData = (SyncTimeCmdData) syncTimeCmd.getData();
            sendData = new byte[13];
            // Year, month, day and time parts are passed to the packer without conversion.
            BraceletPackageHelper.packCODESyncDate(sendData,(char)0, syncTimeCmdData.getYear(), syncTimeCmdData.getMonth(), syncTimeCmdData.getDay(), syncTimeCmdData.getHour(), syncTimeCmdData.getMinute(), syncTimeCmdData.getSecond());
            packet = Arrays.copyOf(sendData, BraceletPackageHelper.payloadLengths[0x28] + 6);
            break;
		case 56:
            // 开始测量
            StartMeasureCmd startMeasureCmd = (StartMeasureCmd)cmd;
            StartMeasureCmdData startMeasureCmdData = (StartMeasureCmdData)startMeasureCmd.getData();

            byte[] mNumber = startMeasureCmdData.getMeaNumber().getBytes();
            byte[] bpTagNumber = startMeasureCmdData.getBpTag().getBytes();
            // The measurement number is cut or zero-padded to 20 bytes and the tag to 32; the
            // combined length of 61 is 9 bytes more than these two fields.
            mNumber = Arrays.copyOf(mNumber,20);
            bpTagNumber = Arrays.copyOf(bpTagNumber,32);
            packet = ArrayUtils.add(mNumber,bpTagNumber, 61);
            BraceletPackageHelper.packCODEMeasureBegin(packet, (char) 0, (char) startMeasureCmdData.getType(), (char) startMeasureCmdData.getPosture(), (char) startMeasureCmdData.getMedication());
            break;
		case 49:
		    // 握手响应
            sendData = new byte[7];
            BraceletPackageHelper.packCODEHandshakeResponse(sendData,(char)0);
            packet = Arrays.copyOf(sendData, sendData.length);
			break;
		// Unhandled types leave packet null, so run returns without writing.
		default:
			break;
		}

		return packet;
	}

	@Override
	public void run() {
		// The packet is built on the executor thread, so a slow build delays every later queued
		// command.
		packet = buildPacket(cmd);
		if (packet == null) {
			return;
		}

		try {
			// An interrupt during a wait is only printed, and sending continues.
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		// BLE 单次最多写入20字节，超出时分段发送
		if (packet.length <= 20) {
			// Packets of up to 20 bytes go out in one write.
			writePacket(packet);
			LOG.i("BraceletSendCmdTask", "发送数据：" + StringUtils.bytearrayToHexString(packet));
		} else if (packet.length > 20) {
			// Splits into full 20-byte chunks plus a remainder; a 61-byte packet gives 3 full
			// chunks and 1 trailing byte, and the 520 bytes of two calibration packets give 26
			// chunks with no remainder.
			int indexMax = packet.length / 20;
			int indexLast = packet.length % 20;
			for (int index = 0; index < indexMax; index++) {
				byte[] cutBytes = Arrays.copyOfRange(packet, index * 20, (index + 1) * 20);
				writePacket(cutBytes);
				LOG.i("BraceletSendCmdTask", "发送数据：" + StringUtils.bytearrayToHexString(cutBytes));
				try {
					// The 100 ms wait follows every full chunk, including the last, so the
					// remainder is also written 100 ms after the chunk before it.
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			// The remainder is written only when the length is not a multiple of 20.
			if (indexLast != 0) {
				byte[] cutBytes = Arrays.copyOfRange(packet, indexMax * 20, indexMax * 20 + indexLast);
				writePacket(cutBytes);
				LOG.i("BraceletSendCmdTask", "indexLast=" + indexLast + "发送数据：" + StringUtils.bytearrayToHexString(cutBytes));
			}

		}

	}
}
