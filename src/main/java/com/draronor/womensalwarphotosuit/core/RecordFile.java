/*
 * Tracks the file paths of one recording. newTempFile names the raw capture file, and
 * newOutputFile reserves a unique WAV name. setOutputFile records the WAV path, and saveRecord
 * renames that WAV to the name the user chose. The instance fields start as null and are filled
 * only by those calls, so saveRecord needs setOutputFile to have been called first. getRecords
 * lists the input folder on external storage and reads each file's duration from its WAV header.
 */
package com.draronor.womensalwarphotosuit.core;

import android.content.Context;
import android.os.Environment;
import android.text.format.DateFormat;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One recording: the raw PCM it is captured into and the WAV it becomes, under a folder of the
 * external storage. The WAVs in the recordings folder make the records list.
 */
public class RecordFile {
    /** The folder and subfolder that GuitarFragment.RecordTask puts its WAVs in. */
    static final String FOLDER = "GuitarPro";
    static final String INPUT_FOLDER = "input";

    private String tempFile;
    private String outputFile;
    private String recordName;

    /**
     * Reserves the next free name "Record N" in folder/subFolder and returns its WAV path.
     */
    public String newOutputFile(String folder, String subFolder) {
        // The path is relative to the external storage root. mkdirs does nothing if the folder
        // already exists.
        File dir = new File(Environment.getExternalStorageDirectory(), folder + File.separator + subFolder);
        dir.mkdirs();
        // For example, if Record 1.wav and Record 2.wav exist, createNewFile returns false twice
        // and then creates Record 3.wav, leaving n at 3.
        int n = 1;
        try {
            // created now, so that a recording started before this one is written takes another name
            while (!new File(dir, "Record " + n + ".wav").createNewFile()) {
                n++;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Stored without the extension; that is the form getRecordName returns.
        recordName = "Record " + n;
        return new File(dir, recordName + ".wav").getPath();
    }

    public String newTempFile(String folder, String fileName) {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        // Only the path is kept for getTempFile; the file itself is not created here.
        tempFile = new File(dir, fileName).getPath();
        return tempFile;
    }

    public void setOutputFile(String outputFile) {
        this.outputFile = outputFile;
    }

    public String getOutputFile() {
        return outputFile;
    }

    public String getTempFile() {
        return tempFile;
    }

    public String getRecordName() {
        return recordName;
    }

    public void deleteFile(String path) {
        // The result of delete is ignored, so a missing file raises no error.
        new File(path).delete();
    }

    /**
     * Keeps the finished WAV as name.wav in its folder, the name that no later recording takes.
     */
    public void saveRecord(String name) {
        // The new name goes in the same folder as the current output.
        File saved = new File(new File(outputFile).getParentFile(), name + ".wav");
        // If the rename fails, outputFile and recordName keep their earlier values.
        if (new File(outputFile).renameTo(saved)) {
            outputFile = saved.getPath();
            recordName = name;
        }
    }

    /**
     * The saved recordings, oldest first, with title, date and mm:ss duration.
     */
    public static List<Record> getRecords(Context context) {
        List<Record> records = new ArrayList<>();
        // listFiles returns null when the folder is missing or cannot be read, which yields an
        // empty list.
        File[] files = new File(Environment.getExternalStorageDirectory(), FOLDER + File.separator + INPUT_FOLDER).listFiles();
        if (files == null) {
            return records;
        }
        // Files with the same modification time fall back to name order, so the list order stays
        // stable.
        Arrays.sort(files, Comparator.comparingLong(File::lastModified).thenComparing(File::getName));
        for (File file : files) {
            Date date = new Date(file.lastModified());
            Record record = new Record();
            // Every file in the folder is listed; only a trailing .wav is removed from the title.
            record.setTitle(file.getName().replaceFirst("\\.wav$", ""));
            // Uses the device's locale formats for date and time.
            record.setDate(DateFormat.getDateFormat(context).format(date) + " " + DateFormat.getTimeFormat(context).format(date));
            record.setDuration(getDuration(file));
            record.setFilePath(file.getPath());
            records.add(record);
        }
        return records;
    }

    /**
     * The length of a WAV from its size and the byte rate in its header; 00:00 when unreadable.
     */
    static String getDuration(File wav) {
        long seconds = 0;
        try (RandomAccessFile in = new RandomAccessFile(wav, "r")) {
            // In the canonical 44-byte WAV header, offset 28 holds the byte rate in little endian.
            // readInt reads big endian, so the bytes are reversed.
            in.seek(28);
            // For example, a 176444-byte file with a byte rate of 176400 gives (176444 - 44) /
            // 176400 = 1 second.
            seconds = (wav.length() - 44) / Integer.reverseBytes(in.readInt());
        } catch (IOException | ArithmeticException e) {
            e.printStackTrace();
        }
        // For example, 125 seconds gives 02:05. Minutes are not capped at 59, so 6000 seconds
        // shows as 100:00.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
