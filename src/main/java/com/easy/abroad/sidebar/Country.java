/*
 * Country entry holding a dialing code, MCC, display names, locale and pinyin, plus a static
 * shared list of all entries. loadCountries fills that list from the country_code.json asset. For
 * each entry it resolves a translated name from a string resource keyed by locale, then sorts the
 * list by pinyin. getCountries hands out a copy of the list, and fromJson and toJson convert a
 * single entry to and from a JSON object string.
 */
package com.easy.abroad.sidebar;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Country implements PinyinProvider {

  public static final String TAG = "b";
  /**
   * loadCountries replaces this list with a new one, and clearCountries empties the current list
   * in place; a copy already taken from getCountries is unaffected by either.
   */
  public static ArrayList<Country> countries = new ArrayList<>();
  public int mcc;
  public int code;
  public String name;
  public String translate;
  public String locale;
  public String pinyin;
  public String nameZh;
  public String nameUs;

  /**
   * The parameter order (code, name, translate, pinyin, locale, mcc, nameZh, nameUs) differs from
   * the field order, so callers must match it exactly.
   */
  public Country(int code, String name, String translate, String pinyin, String locale, int mcc, String nameZh, String nameUs) {
    this.mcc = mcc;
    this.code = code;
    this.name = name;
    this.translate = translate;
    this.locale = locale;
    this.pinyin = pinyin;
    this.nameZh = nameZh;
    this.nameUs = nameUs;
  }

  public static void clearCountries() {
    countries.clear();
  }

  /**
   * Returns null for null or empty input and for text that is not a JSON object. Missing keys fall
   * back to 0 for ints and to an empty string for strings through optInt and optString.
   */
  public static Country fromJson(String s) {
    if (TextUtils.isEmpty(s)) {
      return null;
    }
    try {
      JSONObject jsonObject = new JSONObject(s);
      Country country =
          new Country(
              jsonObject.optInt("code"),
              jsonObject.optString("name"),
              jsonObject.optString("translate"),
              jsonObject.optString("pinyin"),
              jsonObject.optString("locale"),
              jsonObject.optInt("mcc"),
              jsonObject.optString("name_zh"),
              jsonObject.optString("name_us")
      );
      return country;
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return null;
  }

  public static ArrayList<Country> getCountries() {
    // Shallow copy: callers may add to or remove from it freely, but the Country objects are still
    // shared.
    return new ArrayList<>(countries);
  }

  public static int comparePinyin(Country country1, Country country2) {
    // Uses String.compareTo, which compares UTF-16 code units case-sensitively, so "Z" sorts
    // before "a"; country1 must have a non-null pinyin.
    return country1.getPinyin().compareTo(country2.getPinyin());
  }

  // load countries from file
  public static void loadCountries(@NonNull Context context) throws IOException, JSONException {
    // The list is replaced before reading. If the asset cannot be opened it stays empty, and if a
    // later entry fails, the entries added so far remain.
    countries = new ArrayList<Country>();
    BufferedReader reader = new BufferedReader(new InputStreamReader(context.getResources().getAssets().open("country_code.json")));
    String line;
    StringBuilder buffer = new StringBuilder();
    while ((line = reader.readLine()) != null) {
      buffer.append(line);
    }
    reader.close();
    JSONArray array = new JSONArray(buffer.toString());
    for (int i = 0; i < array.length(); ++i) {
      final JSONObject object = array.getJSONObject(i);
      // getString throws JSONException if the key is absent, so every entry must carry a locale;
      // an empty value gives an empty translation.
      String locale = object.getString("locale");
      String translate;
      final Locale defaultLocale = Locale.getDefault();
      if (TextUtils.isEmpty(locale)) {
        translate = "";
      } else {
        // Looks up the string resource "name_" plus the lowercased locale, so "US" becomes
        // name_us. A missing resource makes getIdentifier return 0, and getString then throws,
        // which aborts the load.
        translate = context.getString(context.getResources().getIdentifier("name_" + locale.toLowerCase(), "string", context.getPackageName()));
      }
      "zh".equalsIgnoreCase(defaultLocale.getLanguage());
      // The name field is given name_zh, so loaded entries have name equal to nameZh. Unlike
      // fromJson, every key is required here.
      countries.add(
          new Country(
              object.getInt("code"),
              object.getString("name_zh"),
              translate,
              object.getString("pinyin"),
              locale,
              object.getInt("mcc"),
              object.getString("name_zh"),
              object.getString("name_us")
          ));
    }
    // Collections.sort is stable, so entries with equal pinyin keep their order from the asset.
    Collections.sort(countries, (c1, c2) -> Country.comparePinyin(c1, c2));
  }

  @NonNull
  @Override
  public String getPinyin() {
    return this.pinyin;
  }

  /**
   * Writes the same keys that fromJson reads. Null fields are dropped because put with a null
   * value removes the key, and they come back as empty strings.
   */
  public String toJson() {
    JSONObject object = new JSONObject();
    try {
      object.put("code", this.code);
      object.put("name", this.name);
      object.put("translate", this.translate);
      object.put("pinyin", this.pinyin);
      object.put("locale", this.locale);
      object.put("mcc", this.mcc);
      object.put("name_zh", this.nameZh);
      object.put("name_us", this.nameUs);
      return object.toString();
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return "{}";
  }

  @Override
  public int hashCode() {
    // The hash is the dialing code alone; equals is not overridden, so hash-based collections
    // still match by identity.
    return this.code;
  }


  @Override
  public String toString() {
    return "Country{" +
        "code=" + code +
        ", name='" + this.name + '\'' +
        ", translate='" + this.translate + '\'' +
        ", locale='" + this.locale + '\'' +
        ", pinyin='" + this.pinyin + '\'' +
        ", mcc='" + this.mcc + '\'' +
        ", name_zh='" + this.nameZh + '\'' +
        ", name_us=" + this.nameUs +
        '}';
  }
}
