/*
 * Holds one drink preset, with its values kept as strings, and moves it between the database (a
 * Cursor row in, ContentValues out), Parcels, and the built-in default list parsed from a string
 * array resource. The numeric getters parse those strings and return -1.0 when parsing fails. A
 * duration of -1 means "not set": getDurationText then gives an empty string, and
 * getDurationOrDefault estimates a duration from volume, percent and the preferred volume unit.
 * The icon works the same way: an explicit iconId above zero wins, otherwise one is derived from a
 * Drink built from this preset.
 */
package com.braritec.alcdroid.presets;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.os.ConfigurationCompat;

import com.braritec.alcdroid.BaseApplication;
import com.braritec.alcdroid.R;
import com.braritec.alcdroid.bac.drink.Drink_;
import com.braritec.alcdroid.bac.drink.DrinkIcons;
import com.dorvorix.library.util.ConvertUtils;
import com.dorvorix.library.util.LocaleHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Preset implements Parcelable {
    /**
     * Stays -1 until a cursor row or setRowId supplies it; toContentValues never writes it, so
     * inserts and updates leave the id column to the database.
     */
    private long rowId = -1L;
    public int iconId;
    private String name;
    private String volume;
    private String percent;
    private String kcal;
    private String cost;
    /**
     * -1 marks "no explicit duration"; any non-negative value is used as given.
     */
    private int duration = -1;

    /**
     * Carried only through the Parcel; the cursor constructor and toContentValues ignore it, so it
     * is false after loading from the database.
     */
    public boolean active = false;

    public static final Parcelable.Creator<Preset> CREATOR = new Parcelable.Creator<Preset>() {
        public Preset createFromParcel(Parcel in) {
            return new Preset(in);
        }

        public Preset[] newArray(int size) {
            return new Preset[size];
        }
    };

    public Preset() {}

    /**
     * Uses the US-locale resources when the device country is US, or in a debug build whose app
     * language is "en"; otherwise it uses the context's own resources. Each non-empty entry is
     * split on the literal "*|*", and only entries with exactly three parts become presets, e.g.
     * "Beer*|*500*|*5" gives name "Beer", volume "500", percent "5". Entries with two or four
     * parts are dropped silently.
     */
    public static List loadDefaultPresets(Context ctx) {
        String[] result;
        String country = ConfigurationCompat.getLocales(ctx.getResources().getConfiguration()).get(0).getCountry();
        if ((BaseApplication.isDebugBuild() && LocaleHelper.getLanguage(ctx).equals("en")) || country.equals("US")) {
            Configuration ctxConfig = new Configuration(ctx.getResources().getConfiguration());
            ctxConfig.setLocale(Locale.US);
            Context c = ctx.createConfigurationContext(ctxConfig);
            result = c.getResources().getStringArray(R.array.presets_default);
        } else {
            result = ctx.getResources().getStringArray(R.array.presets_default);
        }

        List ret = new ArrayList();
        for (String val : result) {
            if (!val.equals("")) {
                // The regex escapes '*' and '|' so the three-character separator is matched
                // literally.
                String[] vals = val.split("\\*\\|\\*");
                if (vals.length == 3) {
                    Preset insert = new Preset();
                    insert.setName(vals[0].trim());
                    insert.setVolume(vals[1].trim());
                    insert.setPercent(vals[2].trim());
                    ret.add(insert);
                }
            }
        }
        return ret;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other corrupts every field after the change.
     */
    protected Preset(Parcel in) {
        rowId = in.readLong();
        iconId = in.readInt();
        name = in.readString();
        volume = in.readString();
        percent = in.readString();
        kcal = in.readString();
        cost = in.readString();
        duration = in.readInt();
        active = in.readByte() != 0;
    }

    /**
     * Columns are looked up by name, so column order in the query does not matter; active is not
     * stored and keeps its default false.
     */
    public Preset(Cursor cursor) {
        this.rowId = cursor.getLong(cursor.getColumnIndex("_id"));
        this.iconId = cursor.getInt(cursor.getColumnIndex("icon_id"));
        this.name = cursor.getString(cursor.getColumnIndex("name"));
        this.volume = cursor.getString(cursor.getColumnIndex("volume"));
        this.percent = cursor.getString(cursor.getColumnIndex("percent"));
        this.kcal = cursor.getString(cursor.getColumnIndex("kcal"));
        this.cost = cursor.getString(cursor.getColumnIndex("cost"));
        this.duration = cursor.getInt(cursor.getColumnIndex("duration"));
    }

    public Preset setName(String name) {
        this.name = name;
        return this;
    }

    public String getName() {
        return this.name;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getPercent() {
        return this.percent;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getVolume() {
        return this.volume;
    }

    public void setKcal(String kcal) {
        this.kcal = kcal;
    }

    public String getKcal() {
        return this.kcal;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getCost() {
        return this.cost;
    }

    /**
     * A null kcal makes parseDouble throw, and that is caught like bad text, e.g. "12.5" gives
     * 12.5, while "" or null gives -1.0.
     */
    public Double getKcalValue() {
        try {
            return Double.parseDouble(getKcal());
        } catch (Exception e) {
            return -1.0d;
        }
    }

    public Double getCostValue() {
        try {
            return Double.parseDouble(getCost());
        } catch (Exception e) {
            return -1.0d;
        }
    }

    public Double getPercentValue() {
        return ConvertUtils.parseDouble(getPercent(), -1.0d);
    }

    public Double getVolumeValue() {
        return ConvertUtils.parseDouble(getVolume(), -1.0d);
    }

    public long getRowId() {
        return this.rowId;
    }

    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    /**
     * Omits rowId and active; callers that update a row must pass the id separately.
     */
    public ContentValues toContentValues() {
        ContentValues ret = new ContentValues();
        ret.put("name", this.getName());
        ret.put("icon_id", this.iconId);
        ret.put("volume", this.getVolume());
        ret.put("percent", this.getPercent());
        ret.put("kcal", this.getKcal());
        ret.put("cost", this.getCost());
        ret.put("duration", this.duration);
        return ret;
    }

    public String getDurationText() {
        if (this.duration >= 0) {
            return String.valueOf(duration);
        } else return "";
    }

    /**
     * Resets to -1 before parsing, so "30" gives 30, while null, "" or "abc" leave the duration
     * unset instead of keeping an old value.
     */
    public Preset setDuration(String duration) {
        this.duration = -1;
        try {
            this.duration = Integer.valueOf(duration);
        } catch (Exception e) {
        }
        return this;
    }

    /**
     * Falls back to PresetCalculator with the raw volume and percent strings, plus the volume unit
     * read from app preferences, so the result can change when that preference changes.
     */
    public int getDurationOrDefault() {
        if (this.duration >= 0) {
            return duration;
        } else {
            return PresetCalculator.estimateDuration(getVolume(),
                    getPercent(),
                    (String) BaseApplication.prefs.fields.volumeUnit().c());
        }
    }

    /**
     * An iconId of zero or less counts as unset, and the icon is then looked up from a Drink
     * configured with this preset.
     */
    public int resolveIconId(Context context) {
        return iconId > 0 ? iconId : DrinkIcons.Companion.getIconId(
                Drink_.getInstance_(context).withPreset(this));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the Parcel constructor; the boolean is encoded as one byte, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.rowId);
        dest.writeInt(this.iconId);
        dest.writeString(this.name);
        dest.writeString(this.volume);
        dest.writeString(this.percent);
        dest.writeString(this.kcal);
        dest.writeString(this.cost);
        dest.writeInt(duration);
        dest.writeByte(this.active ? (byte) 1 : (byte) 0);
    }

    @Override
    public String toString() {
        // Joins four values with the same "*|*" separator that loadDefaultPresets splits on, so
        // its output would be rejected there for having four parts rather than three.
        return this.rowId + "*|*" + this.name + "*|*" + this.volume + "*|*" + this.percent;
    }
}
