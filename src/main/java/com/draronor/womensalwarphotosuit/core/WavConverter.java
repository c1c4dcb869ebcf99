/*
 * Turns raw mono PCM audio into a WAV file and converts 16 bit sample buffers into bytes.
 * convertPcmToWav takes the PCM file's size, writes a 44 byte header through writeWavHeader, and
 * then copies the PCM bytes after the header in BUFFER_SIZE chunks. toByteArray lays out samples
 * little-endian, two bytes each, the same 16 bit layout the header describes.
 */
package com.draronor.womensalwarphotosuit.core;

import android.content.ActivityNotFoundException;
import android.content.res.Resources;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;

public class WavConverter {

    /**
     * The channel count is fixed at 1. If the input cannot be opened, no output file is created.
     */
    public static void convertPcmToWav(String pcmFileName, String wavFileName, long sampleRate, byte bitsPerSample,int BUFFER_SIZE){
        // Example: 44100 Hz at 16 bits gives 44100 * 16 / 8 = 88200 bytes per second.
        long byteRate = sampleRate * 1 * bitsPerSample/ 8;
        byte [] bs = new byte[BUFFER_SIZE];
        FileInputStream in = null;
        FileOutputStream out = null;
        long totalAudioLen = 0;
        long totalDataLen = 0;
        try {
            in = new FileInputStream(pcmFileName);
            try {
                out = new FileOutputStream(wavFileName);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            try {
                FileChannel ch = in.getChannel();
                totalAudioLen = ch.size();
                // The RIFF chunk size counts everything after its own 8 bytes: the 36 remaining
                // header bytes plus the data. For example, 88200 data bytes give 88236.
                totalDataLen = 36 + totalAudioLen;
                // The header goes first so the data starts at byte 44. Both sizes come from the
                // input file's length, read before any copying.
                writeWavHeader(out, totalAudioLen, totalDataLen, sampleRate, 1, byteRate, bitsPerSample);
                int n;
                // The last read may return fewer bytes than the buffer holds, so only n bytes are
                // written each time.
                while((n = in.read(bs)) != -1){
                    out.write(bs, 0, n);
                }
                in.close();
                out.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the 44 byte RIFF/WAVE header for 16 bit PCM data.
     */
    public static  void writeWavHeader(FileOutputStream out, long pcmAudioByteCount,
                                       long longSizeInBytes, long SampleRate, int ChannelCount, long ByteRate,
                                       byte BitDepth) throws IOException {
        // little-endian fields: chunk size, channels, sample rate, byte rate, block align, bits per sample
        byte[] littleBytes = ByteBuffer
                .allocate(18)
                .order(ByteOrder.LITTLE_ENDIAN)
                .putInt((int) longSizeInBytes)
                .putShort((short) (ChannelCount & 0xff))
                .putInt((int) SampleRate)
                .putInt((int) ByteRate)
                .putShort((short) ((ChannelCount * 16 / 8) & 0xff))
                .putShort((short) (BitDepth & 0xff))
                .array();
        // The layout is "RIFF", the chunk size, "WAVE", then "fmt " with a 16 byte format chunk
        // and format tag 1 for PCM. The 14 packed bytes follow, then "data" and the data size,
        // written low byte first. In littleBytes, bytes 4 to 5 hold the channel count and 6 to 9
        // the sample rate. Block align assumes 16 bit samples, so 1 channel gives 2.
        out.write(new byte[]{
                'R', 'I', 'F', 'F',
                littleBytes[0], littleBytes[1], littleBytes[2], littleBytes[3],
                'W', 'A', 'V', 'E', 'f', 'm', 't', ' ',
                16, 0, 0, 0, 1, 0, littleBytes[4],
                littleBytes[5], littleBytes[6], littleBytes[7],littleBytes[8], littleBytes[9], littleBytes[10],
                littleBytes[11], littleBytes[12], littleBytes[13],
                littleBytes[14], littleBytes[15], littleBytes[16], littleBytes[17],
                'd', 'a', 't', 'a', (byte) (pcmAudioByteCount & 0xff),
                (byte) ((pcmAudioByteCount >> 8) & 0xff),
                (byte) ((pcmAudioByteCount >> 16) & 0xff),
                (byte) ((pcmAudioByteCount >> 24) & 0xff)
        }, 0, 44);
    }

    public static int counter = 0;
    /**
     * Writes each sample low byte first, so 0x1234 becomes 0x34 then 0x12. sample is the count to
     * convert and must not exceed bufferData.length.
     */
    public static byte[] toByteArray(short[] bufferData, int sample){
        byte[] bytes = new byte[2*sample];
        int i = 0;
        int index = 0;
        // i and index advance only after both bytes of a sample are written.
        while (i != sample) {
            try {
                bytes[index] = (byte) (bufferData[i] & 0x00ff);
                // Masking with 0xff00 before the shift keeps only the high byte, so for -2
                // (0xFFFE) the bytes are 0xFE then 0xFF.
                bytes[index + 1] = (byte) ((bufferData[i] & 0xff00) >> 8);
                i++;
                index += 2;
            }
            catch (OutOfMemoryError e){
                e.printStackTrace();
            }catch (ArrayIndexOutOfBoundsException e){
                e.printStackTrace();
            }catch (ActivityNotFoundException e){
                e.printStackTrace();
            }catch (Resources.NotFoundException e){
                e.printStackTrace();
            }catch (NullPointerException e){
                e.printStackTrace();
            }catch (StackOverflowError e){
                e.printStackTrace();
            }
        }
        return bytes;
    }
}
