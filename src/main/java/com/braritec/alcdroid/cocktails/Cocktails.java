/*
 * Loads cocktail recipes from three bundled JSON resources into Parcelable Recipe, Ingredient and
 * Category objects, and works out each recipe's volume, strength, alcohol mass and blended color.
 * A subclass must set context and prefs before init() runs, because init() reads the raw resources
 * through context and the volume unit through prefs. init() appends to the shared recipes list,
 * which getRecipeByName then scans. Static helpers convert centilitre totals to the chosen unit
 * and format amounts as mixed fractions, and Recipe.toPreset turns a recipe into a Preset.
 */
package com.braritec.alcdroid.cocktails;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.graphics.ColorUtils;

import com.braritec.alcdroid.R;
import com.braritec.alcdroid.presets.Preset;
import com.braritec.alcdroid.settings.AppPrefs;
import com.dorvorix.library.util.FileUtils;
import com.dorvorix.library.util.RoundUtils;
import logging.ErrorLog;

import java.io.IOException;
import java.io.InputStream;
import java.text.Normalizer;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class Cocktails {

    AppPrefs prefs;

    Context context;

    /**
     * Filled by init(); each call appends again rather than replacing what is already here.
     */
    public List<Recipe> recipes = new LinkedList<>();

    /**
     * Builds a resource-name suffix: the first word is lowercased and each later space-separated
     * word is capitalised, so "Dry Vermouth" becomes "dryVermouth".
     */
    private static String toCamelCase(final String originalName) {
        // splits accented characters into base letters and combining marks
        final String normalized = Normalizer.normalize(originalName, Normalizer.Form.NFD);
        String name = "";
        // removes diacritics
        final String ascii = normalized.replaceAll("[^\\p{ASCII})(']", "");
        // Only single spaces separate words; hyphens and apostrophes stay inside a word.
        final String[] parts = ascii.split(" ");
        for (int i = 0; i < parts.length; i++) {
            final String part = parts[i];
            if (i == 0) {
                name = part.toLowerCase();
            } else {
                name += part.substring(0, 1).toUpperCase() + part.substring(1, part.length()).toLowerCase();
            }
        }
        if (Character.isDigit(ascii.charAt(0))) {
            ascii.replaceAll("[0-9–/-]+", "_");
        }
        return name;
    }

    /**
     * Looks up a string resource named prefix plus the camel-cased name. getIdentifier returns 0
     * when no such resource exists, and then the unlocalised name is returned unchanged.
     */
    private String getLocalizedName(final String prefix, final String name) {
        final int id = context.getResources().getIdentifier(prefix + toCamelCase(name), "string", context.getPackageName());
        if (id > 0) {
            return context.getString(id);
        } else {
            return name;
        }
    }

    /**
     * Scales a centilitre amount into the given unit, so 6 cl gives 60 for ML and 0.6 for DL. Any
     * unit string not matched here returns the input unchanged.
     */
    public static double convertCl(final double cl, final String units) {
        if (units.equals(AppPrefs.Units.VolumeUnit.ML)) {
            return cl * 10;
        } else if (units.equals(AppPrefs.Units.VolumeUnit.DL)) {
            return cl * 0.1;
        } else if (units.equals(AppPrefs.Units.VolumeUnit.UK_OZ) || units.equals(AppPrefs.Units.VolumeUnit.US_OZ)) {
            return cl / 3;
        }
        return cl;
    }

    /**
     * Formats an amount as a whole number plus the first fraction, with denominators 2 to 99, that
     * lands within 0.01 of the value. For example, 1.5 gives "1 1/2" at i=2, and 0.333 gives "1/3"
     * at i=3 (1/3 is off by about 0.0003), with the "0" whole part dropped.
     */
    public static String displayAmount(final double n) {
        final long a = (long) n;
        final String s = Long.toString(a);
        // A fractional part of 0.01 or less, or a negative one, skips the search and prints only
        // the whole part.
        if (n - a > 0.01) {
            final int maxDenominator = (int) 100.;
            for (int i = 2; i < maxDenominator; i++) {
                final long numerator = Math.round((n - a) * i);
                final double roughValue = a + numerator / (double) i;
                final double error = Math.abs(n - roughValue);
                if (error <= 0.01) {
                    return (s.equals("0") ? "" : s + " ") + numerator + "/" + i;
                }
            }
        }
        // Reached when no denominator below 100 fits within 0.01, so the fraction is dropped.
        return s;
    }

    /**
     * Linear, case-sensitive scan that returns the first exact name match, or null when no recipe
     * has that name.
     */
    public Recipe getRecipeByName(final String name) {
        for (final Recipe recipe : recipes) {
            if (recipe.name.equals(name)) {
                return recipe;
            }
        }
        return null;
    }

    /**
     * Parses the ingredient and category lookup objects and the recipe array, then builds one
     * Recipe per array entry. A JSONException stops parsing, is logged, and leaves the recipes
     * built so far in the list.
     */
    public void init() {
        try {
            final JSONObject ingredients = new JSONObject(FileUtils.loadRawFile(context, R.raw.cocktail_ingredients));
            final JSONObject categories = new JSONObject(FileUtils.loadRawFile(context, R.raw.cocktail_categories));
            final JSONArray recipes = new JSONArray(FileUtils.loadRawFile(context, R.raw.cocktail_recipes));
            for (int i = 0; i < recipes.length(); i++) {
                final JSONObject obj_recipe = recipes.getJSONObject(i);
                final Recipe recipe = new Recipe(obj_recipe.getString("name"));
                recipe.glass = obj_recipe.optString("glass");
                recipe.preparation = obj_recipe.optString("preparation");
                recipe.garnish = obj_recipe.optString("garnish");
                recipe.proOnly = obj_recipe.optBoolean("pro_only", false);
                final JSONObject obj_imageSource = obj_recipe.optJSONObject("image_source");
                if (obj_imageSource != null) {
                    recipe.imageSourceName = obj_imageSource.optString("name");
                    recipe.imageUrl = obj_imageSource.optString("url");
                    recipe.imageLicense = obj_imageSource.optString("license");
                }
                final JSONArray obj_ingredients = obj_recipe.getJSONArray("ingredients");
                // Maps each ingredient color to its amount for blending after the totals are
                // known. A later ingredient with the same color replaces the earlier amount.
                final Map<Integer, Double> colorAmounts = new HashMap<>();
                double totalAmount = 0;
                double totalAlcoholContent = 0;
                // White marks "no base color yet"; the first keyed ingredient replaces it.
                recipe.color = Color.WHITE;
                for (int j = 0; j < obj_ingredients.length(); j++) {
                    final JSONObject obj_ingredient = obj_ingredients.getJSONObject(j);
                    Ingredient ingredient;
                    // Special entries keep their raw text as the name, are not localised, and have
                    // no amount, abv or color, so they do not count toward the totals.
                    if (obj_ingredient.has("special")) {
                        ingredient = new Ingredient(obj_ingredient.getString("special"));
                    } else {
                        // A label overrides the displayed name, while the key still comes from
                        // "ingredient". An entry with a label but no "ingredient" ends up with a
                        // null key and is skipped in the totals.
                        ingredient = new Ingredient(obj_ingredient.has("label") ? obj_ingredient.getString("label") : obj_ingredient.getString("ingredient"));
                        ingredient.name = getLocalizedName("ingredients.", ingredient.name);
                        ingredient.key = obj_ingredient.optString("ingredient", null);
                        // A missing amount counts as 0 centilitres.
                        ingredient.amount = obj_ingredient.optDouble("amount", 0);
                        if (ingredient.key != null) {
                            // Throws a JSONException if the key is missing from the ingredients
                            // file, which ends parsing of all remaining recipes.
                            final JSONObject obj_fullIngredient = ingredients.getJSONObject(ingredient.key);
                            ingredient.abv = obj_fullIngredient.optDouble("abv");
                            ingredient.taste = obj_fullIngredient.optString("taste");
                            ingredient.color = Color.parseColor(obj_fullIngredient.optString("color", "#000000"));
                            // Accumulates abv times amount so that the division below gives a
                            // volume-weighted average strength.
                            totalAlcoholContent += ingredient.abv * ingredient.amount;
                            totalAmount += ingredient.amount;
                            if (recipe.color == Color.WHITE) {
                                recipe.color = ingredient.color;
                            } else {
                                // Only ingredients after the base color are blended. If the base
                                // ingredient is itself white, the next keyed ingredient becomes
                                // the base instead.
                                colorAmounts.put(ingredient.color, ingredient.amount);
                            }
                        }
                    }
                    recipe.ingredients.add(ingredient);
                }

                // categories
                final JSONArray obj_categories = obj_recipe.getJSONArray("categories");
                int categoryColor;
                for (int j = 0; j < obj_categories.length(); j++) {
                    final String categoryName = obj_categories.getString(j);
                    // Throws if a recipe names a category that is absent from the categories file.
                    // A category without a color gets a mid grey.
                    categoryColor = Color.parseColor(categories.getJSONObject(categoryName).optString("color", "#666666"));
                    recipe.categories.add(new Category(categoryName, categoryColor));
                }

                // Stored in the unit chosen in preferences, not necessarily in centilitres,
                // despite the field name.
                recipe.volumeCl = convertCl(totalAmount, (String) prefs.fields.volumeUnit().get());
                // Weighted average: 4 cl at 40 plus 4 cl at 0 gives 160 / 8 = 20.
                recipe.abvPercent = totalAlcoholContent / totalAmount;
                // Converts the total to millilitres and multiplies by the alcohol fraction; for
                // example, 10 cl at 40 gives 100 ml × 0.4 = 40 ml, which is passed to mlToG.
                recipe.alcoholGrams = AppPrefs.Units.UnitConverter.mlToG(convertCl(totalAmount, AppPrefs.Units.VolumeUnit.ML) * (recipe.abvPercent / 100));
                for (final Map.Entry<Integer, Double> e : colorAmounts.entrySet()) {
                    // Darker colors weigh up to 30% more than their amount. With an amount of 2, a
                    // black color (luminance 0) weighs 2.6 and a white one weighs 2.
                    final double weight = (1 + (1 - ColorUtils.calculateLuminance(e.getKey())) * 0.3) * e.getValue();
                    // The blend ratio is the weight over the total amount, capped at 1. For
                    // example, 2.6 / 8 moves the color 32.5% toward that ingredient's color.
                    recipe.color = ColorUtils.blendARGB(recipe.color, e.getKey(), (float) Math.min(1, weight / totalAmount));
                }
                this.recipes.add(recipe);
            }

        } catch (final JSONException e) {
            ErrorLog.e(e, "Error parsing cocktails");
        }
    }

    public static class Recipe implements Parcelable {

        public String name;
        public String glass;
        public List<Category> categories = new LinkedList<>();
        public List<Ingredient> ingredients = new LinkedList<>();
        public String garnish;
        public String preparation;
        public double volumeCl;
        public double abvPercent;
        public double alcoholGrams;
        public String imageUrl;
        public String imageSourceName;
        public String imageLicense;
        public int color;
        public boolean proOnly;

        public Recipe(final String name) {
            this.name = name;
        }

        /**
         * Returns null when the asset is missing or cannot be read. The stream is closed by
         * try-with-resources.
         */
        public Drawable loadImage(final Context context) {
            Drawable d = null;
            try (final InputStream ims = context.getAssets().open(getImagePath())) {
                d = Drawable.createFromStream(ims, null);
            } catch (final IOException ignored) {
            }
            return d;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public String toString() {
            return "Recipe{" +
                    "name='" + name + '\'' +
                    ", glass='" + glass + '\'' +
                    ", ingredients=" + ingredients +
                    '}';
        }

        /**
         * Derives the asset file name from the recipe name, so "Bee's Knees" maps to
         * "cocktails/bees_knees.jpg".
         */
        public String getImagePath() {
            return "cocktails/" + name.toLowerCase().replace(" ", "_").replace("-", "_").replace("'", "") + ".jpg";
        }

        /**
         * Rounds to two decimals; the volume passed on is in the preference unit chosen during
         * init().
         */
        public Preset toPreset() {
            final Preset preset = new Preset();
            preset.setName(this.name);
            preset.setVolume(RoundUtils.twoDecimals(this.volumeCl));
            preset.setAbv(RoundUtils.twoDecimals(this.abvPercent));
            return preset;
        }

        /**
         * The write order here must match the read order in Recipe(Parcel) field for field, or
         * values are read into the wrong fields.
         */
        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            dest.writeString(name);
            dest.writeString(glass);
            dest.writeTypedList(categories);
            dest.writeTypedList(ingredients);
            dest.writeString(garnish);
            dest.writeString(preparation);
            dest.writeDouble(volumeCl);
            dest.writeDouble(abvPercent);
            dest.writeDouble(alcoholGrams);
            dest.writeString(imageUrl);
            dest.writeString(imageSourceName);
            dest.writeString(imageLicense);
            dest.writeInt(color);
            // Stores the boolean as a byte; the reader treats any non-zero value as true.
            dest.writeByte((byte) (proOnly ? 1 : 0));
        }

        protected Recipe(final Parcel in) {
            name = in.readString();
            glass = in.readString();
            categories = in.createTypedArrayList(Category.CREATOR);
            ingredients = in.createTypedArrayList(Ingredient.CREATOR);
            garnish = in.readString();
            preparation = in.readString();
            volumeCl = in.readDouble();
            abvPercent = in.readDouble();
            alcoholGrams = in.readDouble();
            imageUrl = in.readString();
            imageSourceName = in.readString();
            imageLicense = in.readString();
            color = in.readInt();
            proOnly = in.readByte() != 0;
        }

        public static final Creator<Recipe> CREATOR = new Creator<Recipe>() {
            @Override
            public Recipe createFromParcel(final Parcel in) {
                return new Recipe(in);
            }

            @Override
            public Recipe[] newArray(final int size) {
                return new Recipe[size];
            }
        };
    }

    public static class Ingredient implements Parcelable {

        public String name;
        public String key; // name in ingredients json
        /**
         * Stays -1 for special ingredients and for entries without an ingredient key, since only
         * keyed entries get an abv assigned.
         */
        public double abv = -1;
        public double amount;
        public String taste;
        public int color;

        public Ingredient(final String name) {
            this.name = name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public String toString() {
            return "Ingredient{" +
                    "name='" + name + '\'' +
                    ", liquor='" + key + '\'' +
                    ", abv=" + abv +
                    ", amount=" + amount +
                    ", taste='" + taste + '\'' +
                    '}';
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            dest.writeString(name);
            dest.writeString(key);
            dest.writeDouble(abv);
            dest.writeDouble(amount);
            dest.writeString(taste);
            dest.writeInt(color);
        }

        /**
         * Reads fields in the exact order writeToParcel writes them.
         */
        protected Ingredient(final Parcel in) {
            name = in.readString();
            key = in.readString();
            abv = in.readDouble();
            amount = in.readDouble();
            taste = in.readString();
            color = in.readInt();
        }

        public static final Creator<Ingredient> CREATOR = new Creator<Ingredient>() {
            @Override
            public Ingredient createFromParcel(final Parcel in) {
                return new Ingredient(in);
            }

            @Override
            public Ingredient[] newArray(final int size) {
                return new Ingredient[size];
            }
        };
    }

    public static class Category implements Parcelable {

        public String name;
        public int color;

        public Category(final String name, final int color) {
            this.name = name;
            this.color = color;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            dest.writeString(name);
            dest.writeInt(color);
        }

        /**
         * Must read name and then color, matching writeToParcel.
         */
        protected Category(final Parcel in) {
            name = in.readString();
            color = in.readInt();
        }

        public static final Creator<Category> CREATOR = new Creator<Category>() {
            @Override
            public Category createFromParcel(final Parcel in) {
                return new Category(in);
            }

            @Override
            public Category[] newArray(final int size) {
                return new Category[size];
            }
        };
    }
}
