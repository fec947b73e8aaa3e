/*
 * Runs one deferred action chosen by type code: deleting a block record, delivering a notification
 * or device-info value, reporting a request timeout, or, for any other code, parsing received
 * bytes into frames. The parser checks each frame's sequence against FrameParser.expectedSeq, then
 * reassembles multi-packet messages in the DeviceViewModel's stream. A message counts as the same
 * one only while cmd, cmdType and packet count stay the same. A finished message goes to the view
 * model's handler as a Response (what 0) or Notification (what 1). Each error is sent as what 2
 * with an error code in arg1.
 */
package com.galvozo.devicemanager;

import common.LogMessageBuilder;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.galvozo.devicemanager.cmd.Notification;
import com.galvozo.devicemanager.cmd.Request;
import com.galvozo.devicemanager.cmd.Response;
import com.galvozo.utils.ParserUtils;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Locale;

public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object param;

    public DispatchRunnable(Object target, int type, Object param) {
        this.type = type;
        this.target = target;
        this.param = param;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each case casts target and param to the classes that code expects, so a mismatched pair
        // throws ClassCastException.
        switch (type) {
            case 0:
                ABBlockDb blockDb = (ABBlockDb) this.target;
                String recordKey = (String) this.param;
                ABBlockDb instance = ABBlockDb.INSTANCE;
                blockDb.blockRecordDao().deleteBlockRecord(recordKey);
                break;

            case 1:
                DeviceCommManager.NotificationCallback notificationCallback = (DeviceCommManager.NotificationCallback) this.target;
                Object notificationValue = this.param;
                notificationCallback.onReceiveNotification(notificationValue);
                break;

            case 2:
                DeviceCommManager.DeviceInfoCallback deviceInfoCallback = (DeviceCommManager.DeviceInfoCallback) this.target;
                Object infoValue = this.param;
                deviceInfoCallback.onReceiveInfo(infoValue);
                break;
            case 3:
                ((DeviceCommManager.RequestCallback) this.target).onTimeout((Request) this.param);
                break;
            default:
                FrameParser frameParser = (FrameParser) this.target;
                byte[] data = (byte[]) this.param;
                int count = FrameParser.frameCount;
                ByteBuffer buffer = ByteBuffer.wrap(data);
                // Each pass consumes one frame: five header bytes (frame header, cmd, cmdType,
                // packet sequence byte, payload length) followed by the payload. The loop ends
                // only when the buffer is used up exactly.
                do {
                    int remaining = buffer.remaining();
                    Handler handler = frameParser.handler;
                    // Fewer than 5 bytes cannot hold a header, so the rest of the buffer is
                    // dropped with error code 1. An empty array also lands here on the first pass.
                    if (remaining < 5) {

                        Log.w("l", "The length of received data is too short, " + buffer.remaining());
                        Message message = handler.obtainMessage(2);
                        message.arg1 = 1;
                        handler.sendMessage(message);

                        return;
                    }
                    byte header = buffer.get();
                    byte frameSeq = (byte) (header & 15);
                    ParserUtils.getBitValue(header, 7);
                    // A mismatch is reported with error code 0, but the frame is still parsed, and
                    // the next line resyncs the expected value to follow the received one. For
                    // example, frame 15 makes the next expected frame 0.
                    if (frameSeq != frameParser.expectedSeq) {
                        StringBuilder sb = new StringBuilder("Frame seq mismatch: Expected ");
                        sb.append((int) frameParser.expectedSeq);
                        sb.append(" but got ");
                        sb.append((int) frameSeq);

                        Log.w("l", sb.toString());
                        Message message = handler.obtainMessage(2);
                        message.arg1 = 0;
                        handler.sendMessage(message);

                    }
                    frameParser.expectedSeq = (byte) ((frameSeq + 1) & 15);
                    byte cmd = buffer.get();
                    byte cmdType = buffer.get();
                    byte seqInfo = buffer.get();
                    // Low nibble: packet index, high nibble: packet count minus one
                    byte packetSeq = (byte) (seqInfo & 15);
                    byte totalPackets = (byte) (((seqInfo >> 4) & 15) + 1);
                    // Masking with 255 reads the length byte as unsigned, so lengths run 0 to 255
                    // instead of going negative above 127.
                    int payloadLength = buffer.get() & 255;
                    // A length beyond the bytes left reports error code 2 and drops the rest of
                    // the buffer.
                    if (buffer.remaining() < payloadLength) {
                        StringBuilder builder = LogMessageBuilder.newBuilder("The length of payload mismatch: Expected ", payloadLength, " but got ");
                        builder.append(buffer.remaining());

                        Log.w("l", builder.toString());
                        Message message = handler.obtainMessage(2);
                        message.arg1 = 2;
                        handler.sendMessage(message);

                        return;
                    }
                    byte[] payload = new byte[payloadLength];
                    buffer.get(payload);
                    DeviceViewModel deviceViewModel = frameParser.viewModel;
                    Integer currentTotal = deviceViewModel.expectedTotal;
                    Handler packetHandler = deviceViewModel.handler;
                    // With no message in progress, only packet 0 may start one; it records the
                    // total, cmd and cmdType that later packets must match.
                    if (currentTotal == null) {

                        if (packetSeq != 0) {
                            Log.w("m", "Wrong seq number: Expected 0, but got " + ((int) totalPackets));
                            Message message = packetHandler.obtainMessage(2);
                            message.arg1 = 3;
                            packetHandler.sendMessage(message);
                            // In a do-while, continue jumps to the remaining() check, so this
                            // packet is skipped and parsing goes on with the next frame.
                            continue;
                        } else {
                            deviceViewModel.expectedTotal = Integer.valueOf(totalPackets);
                            deviceViewModel.cmd = cmd;
                            deviceViewModel.cmdType = cmdType;
                            deviceViewModel.seq = 0;
                        }
                    } else if (deviceViewModel.cmd != cmd || deviceViewModel.cmdType != cmdType || currentTotal.intValue() != totalPackets) {
                        Log.w("m", "Merge response packet error (cmd, cmdType, total): " + String.format(Locale.getDefault(), "Expected (%d, %d, %d), but got (%d, %d, %d)", deviceViewModel.cmd, deviceViewModel.cmdType, deviceViewModel.expectedTotal, Byte.valueOf(cmd), Byte.valueOf(cmdType), Integer.valueOf(totalPackets)));
                        Message message = packetHandler.obtainMessage(2);
                        message.arg1 = 4;
                        packetHandler.sendMessage(message);
                        deviceViewModel.reset();
                        continue;
                    } else if (deviceViewModel.seq != packetSeq) {
                        Log.w("m", "Frame seq mismatch: Expected " + deviceViewModel.seq + " but got parameter " + ((int) packetSeq));
                        Message message = packetHandler.obtainMessage(2);
                        message.arg1 = 5;
                        packetHandler.sendMessage(message);
                        deviceViewModel.reset();

                        continue;
                    }
                    ByteArrayOutputStream stream = deviceViewModel.stream;
                    stream.write(payload, 0, payloadLength);
                    // The last packet has index total minus one. For example, seqInfo 0x21 is
                    // index 1 of 3 packets, so the message completes only at index 2.
                    if (packetSeq == deviceViewModel.expectedTotal.intValue() - 1) {
                        // cmdType 3 becomes a Notification and cmdType 2 a Response. Any other
                        // cmdType is dropped, but the state is still reset.
                        if (cmdType == 3) {
                            Notification notification = new Notification(cmd, stream.toByteArray());
                            Message message = packetHandler.obtainMessage(1);
                            message.obj = notification;
                            packetHandler.sendMessage(message);
                        } else if (cmdType == 2) {
                            Response response = new Response(cmd, stream.toByteArray());
                            Message message = packetHandler.obtainMessage(0);
                            message.obj = response;
                            packetHandler.sendMessage(message);
                        }
                        deviceViewModel.reset();
                    } else {
                        // While the message is still incomplete, this advances the index the next
                        // packet must carry.
                        deviceViewModel.seq++;
                    }
                } while (buffer.remaining() != 0);
                break;


        }
    }
}
