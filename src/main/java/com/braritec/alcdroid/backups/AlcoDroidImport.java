/*
 * Pulls drink records out of a binary backup file. readBackup scans the stream byte by byte for
 * the marker pair 0x03 0xEA and reads an AlcoDroidDrink from the bytes that follow each marker.
 * The constructor validates each record; on rejection it rewinds to just after the marker and
 * throws, and readBackup swallows the error and keeps scanning. toDrink turns a parsed record into
 * a Drink in the user's volume unit, and the Parcelable members let records be passed through
 * Intents or Bundles.
 */
package com.braritec.alcdroid.backups;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.braritec.alcdroid.bac.drink.Drink;
import com.braritec.alcdroid.bac.drink.Drink_;
import com.braritec.alcdroid.presets.PresetCalculator;
import com.braritec.alcdroid.settings.AppPrefs;
import com.braritec.alcdroid.settings.DeprecatedPrefs_;

import logging.ErrorLog;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public abstract class AlcoDroidImport {
    /**
     * Either returns at least one record or throws, so callers never receive an empty list. The
     * stream is closed in the finally block on both paths.
     */
    public static ArrayList readBackup(Context context, Uri uri) throws Exception {
        ArrayList<AlcoDroidDrink> drinks = new ArrayList<>();
        DataInputStream dis = new DataInputStream(new BufferedInputStream(context.getContentResolver().openInputStream(uri)));
        try {
            byte current;
            byte last = 0;
            byte[] current1 = new byte[1];
            // each drink record follows the byte pair 0x03 0xEA
            while (dis.read(current1) > 0) {
                current = current1[0];
                // The cast is needed because byte is signed: the int 0xEA (234) could never equal
                // a byte, while (byte) 0xEA matches the stored value -22. Because last carries
                // over between iterations, a marker split across two reads is still found.
                if (last == 3 && current == (byte) 0xEA) {
                    try {
                        // A failed parse is ignored so that a chance 0x03 0xEA inside other data
                        // does not stop the scan.
                        drinks.add(new AlcoDroidDrink(dis));
                    } catch (Exception ignored) {
                    }
                }
                last = current;
            }
            if (drinks.isEmpty()) {
                throw new Exception("Backup file invalid or empty.");
            }
            return drinks;
        } finally {
            dis.close();
        }
    }

    public static class AlcoDroidDrink implements Parcelable {
        String name;
        double volume;
        double percent;
        double cost;
        boolean hasEndTime;

        boolean unknownFlag;

        public AlcoDroidDrink(DataInputStream dis) throws Exception {
            // Marks the position right after the marker so that a rejected record can rewind
            // there. The fixed part of a record after the name takes 52 bytes: 2 skipped bytes,
            // four doubles, three longs and two booleans.
            dis.mark(128);
            name = dis.readUTF();
            dis.skipBytes(2);
            volume = dis.readDouble();
            percent = dis.readDouble();
            startTime = dis.readLong();
            cost = dis.readDouble();
            hasEndTime = dis.readBoolean();
            endTime = dis.readLong();
            unknownFlag = dis.readBoolean();
            delayMs = dis.readLong();
            // implausible values: rewind and skip the marker before failing
            if (name == null || volume < 0.01 || percent < 0.01 || cost < 0 || delayMs < 0 ||
                    (hasEndTime && startTime > endTime) || startTime < 1000000000000L || startTime > 5000000000000L) {
                // Scanning resumes two bytes past the marker instead of at the end of the partly
                // read record.
                dis.reset();
                dis.skipBytes(2);
                throw new Exception("Cannot read byte sequence; " + toString());
            }
            ErrorLog.log(this);
        }

        private long startTime;
        private long endTime;
        private long delayMs;

        /**
         * volume is treated as millilitres and converted when the preferred unit is DL, UK_OZ or
         * US_OZ; any other unit keeps the millilitre value.
         */
        public Drink toDrink(Context context) {
            Drink drink = Drink_.getInstance_(context);
            AppPrefs prefs = DeprecatedPrefs_.getInstance_(context);
            double vol = volume;
            if (prefs.fields.volumeUnit().get().equals(AppPrefs.Units.VolumeUnit.DL)) {
                vol = AppPrefs.Units.VolumeUnit.mlToDl(volume, true);
            } else if (prefs.fields.volumeUnit().get().equals(AppPrefs.Units.VolumeUnit.UK_OZ)) {
                vol = AppPrefs.Units.VolumeUnit.mlToImpFlOz(volume, true);
            } else if (prefs.fields.volumeUnit().get().equals(AppPrefs.Units.VolumeUnit.US_OZ)) {
                vol = AppPrefs.Units.VolumeUnit.mlToUsFlOz(volume, true);
            }

            drink.setName(name);
            drink.setVolume(vol);
            drink.setPercent(percent);
            drink.setCost(cost);
            drink.setStartTime(startTime);
            // The end time equals the start unless a stored end time exists and is later. For
            // example, hasEndTime with an endTime equal to startTime still yields start.
            long endTime = startTime;
            if (hasEndTime && this.endTime > startTime) {
                endTime = this.endTime;
            }
            drink.setEndTime(endTime);
            // Start times are floored to the whole minute, while end times sit at second 30,
            // millisecond 500 of their minute.
            drink.getStartTime().set(Calendar.SECOND, 0);
            drink.getStartTime().set(Calendar.MILLISECOND, 0);
            drink.getEndTime().set(Calendar.SECOND, 30);
            drink.getEndTime().set(Calendar.MILLISECOND, 500);
            // Without a stored end, the end is pushed back by the number of minutes
            // PresetCalculator derives from the millilitre volume and the percent.
            if (!hasEndTime)
                drink.getEndTime().add(Calendar.MINUTE, PresetCalculator.calculate(String.valueOf(drink.getVolumeMl()), String.valueOf(percent), AppPrefs.Units.VolumeUnit.ML));
            // Milliseconds are truncated to whole minutes; for example, 150000 ms becomes 2 and
            // 59999 ms becomes 0.
            drink.setDelay((int) (delayMs / 1000 / 60));

            return drink;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public String toString() {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
            return "AlcoDroidDrink{" +
                    "name='" + name + '\'' +
                    ", volume=" + volume +
                    ", percent=" + percent +
                    ", cost=" + cost +
                    ", startTime=" + format.format(new Date(startTime)) +
                    ", endTime=" + format.format(new Date(endTime)) +
                    ", delayInMs=" + delayMs +
                    ", hasEndTime=" + hasEndTime +
                    ", unknownBoolean2=" + unknownFlag +
                    '}';
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order of the Parcel constructor field for field,
            // or the values end up in the wrong fields.
            dest.writeString(this.name);
            dest.writeDouble(this.volume);
            dest.writeDouble(this.percent);
            dest.writeDouble(this.cost);
            dest.writeLong(this.startTime);
            dest.writeLong(this.endTime);
            dest.writeLong(this.delayMs);
            dest.writeByte((byte) (this.hasEndTime ? 1 : 0));
            dest.writeByte((byte) (this.unknownFlag ? 1 : 0));
        }

        protected AlcoDroidDrink(Parcel in) {
            this.name = in.readString();
            this.volume = in.readDouble();
            this.percent = in.readDouble();
            this.cost = in.readDouble();
            this.startTime = in.readLong();
            this.endTime = in.readLong();
            this.delayMs = in.readLong();
            this.hasEndTime = in.readByte() != 0;
            this.unknownFlag = in.readByte() != 0;
        }

        public static final Parcelable.Creator<AlcoDroidDrink> CREATOR = new Parcelable.Creator<AlcoDroidDrink>() {
            @Override
            public AlcoDroidDrink createFromParcel(Parcel source) {
                return new AlcoDroidDrink(source);
            }

            @Override
            public AlcoDroidDrink[] newArray(int size) {
                return new AlcoDroidDrink[size];
            }
        };
    }

}
