/*
 * Stateless static helpers that build strings, fill StringBuilders and SparseArrays, place
 * ImageViews, read from a JsonReader or Parcel, and log ad errors. Methods that take a
 * StringBuilder append to a builder the caller owns, so its content builds up across calls; the
 * others return fresh results.
 */
package app.util;

import android.os.Parcel;
import android.os.RemoteException;
import android.util.JsonReader;
import android.util.SparseArray;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.dynamic.IObjectWrapper;

import android.util.Log;

import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class StringUtils {

    /**
     * Advances the reader past the next property name; JsonReader throws IllegalStateException if
     * the next token is not a name.
     */
    public static String readName(JsonReader jsonReader) throws IOException {
        String name = jsonReader.nextName();
        name.hashCode();
        return name;
    }

    /**
     * Int overflow wraps silently: Integer.MAX_VALUE plus 1 plus 0 plus 0 gives Integer.MIN_VALUE.
     */
    public static int sumFour(int a, int b, int c, int d) {
        return a + b + c + d;
    }

    /**
     * Multiplies before dividing, then truncates toward zero: value 7, scale 3, denom 2 and base
     * 10 give 21 / 2 = 10, then 20. A denom of 0 throws ArithmeticException.
     */
    public static int scaleAndOffset(int value, int scale, int denom, int base) {
        return (value * scale / denom) + base;
    }

    public static String concatWithInt(String text, int value) {
        return text + value;
    }

    /**
     * A null fragment is written as the text null; otherwise its toString is used.
     */
    public static String concatWithObject(String prefix, Fragment value, String suffix) {
        return prefix + value + suffix;
    }

    public static String concatTwo(String a, String b) {
        return a + b;
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * Returns the whole builder content, not just a and b, because anything already in sb stays in
     * front.
     */
    public static String appendTwo(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static String appendThree(StringBuilder sb, String a, String b, String c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }

    public static String appendFour(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        return sb.toString();
    }

    /**
     * The locale sets the separators: %.1f of 1.5 gives 1,5 under Locale.GERMANY. A bad format
     * throws before sb changes.
     */
    public static String appendFormatted(Locale locale, String fmt, Object[] args, StringBuilder sb) {
        sb.append(String.format(locale, fmt, args));
        return sb.toString();
    }

    /**
     * capacity only sizes the initial buffer, which grows as needed; a negative capacity throws
     * NegativeArraySizeException.
     */
    public static StringBuilder newBuilderWithText(int capacity, String text) {
        return new StringBuilder(capacity).append(text);
    }

    /**
     * Logs under the tag Ads and returns, without throwing, a new RemoteException that carries
     * neither the message nor the cause; the caller throws it.
     */
    public static RemoteException logRemoteError(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
        return new RemoteException();
    }

    public static StringBuilder newBuilderWithValues(int capacity, String a, int b, String c, int d) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        return sb;
    }

    public static StringBuilder newBuilderFrom(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder newBuilderFromTwo(String a, String b) {
        StringBuilder sb = new StringBuilder();
        sb.append(a);
        sb.append(b);
        return sb;
    }

    /**
     * Sets X to base minus scale times value: base 100, scale 2 and value 10 give 80.
     */
    public static void setViewX(float scale, float value, float base, ImageView view) {
        view.setX(base - (scale * value));
    }

    public static void setViewY(float scale, float value, float base, ImageView view) {
        view.setY(base - (scale * value));
    }

    /**
     * put replaces any earlier value at a key, so if keys repeat, the later put wins. The
     * singleton lists are immutable.
     */
    public static void putLists(SparseArray sparseArray, int key1, List list1, String value2, int key2, String value3, int key3) {
        sparseArray.put(key1, list1);
        sparseArray.put(key2, Collections.singletonList(value2));
        sparseArray.put(key3, Collections.singletonList(value3));
    }

    public static void putSingletonLists(String value1, SparseArray sparseArray, int key1, String value2, int key2, String value3, int key3, String value4, int key4) {
        sparseArray.put(key1, Collections.singletonList(value1));
        sparseArray.put(key2, Collections.singletonList(value2));
        sparseArray.put(key3, Collections.singletonList(value3));
        sparseArray.put(key4, Collections.singletonList(value4));
    }

    public static void appendLong(StringBuilder sb, String prefix, long value, String suffix) {
        sb.append(prefix);
        sb.append(value);
        sb.append(suffix);
    }

    public static void appendFourStrings(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    /**
     * If list is null, a and b are already appended when size() throws, leaving the builder partly
     * changed.
     */
    public static void appendListSize(StringBuilder sb, String a, String b, List list, String c) {
        sb.append(a);
        sb.append(b);
        sb.append(list.size());
        sb.append(c);
    }

    /**
     * Recycles the parcel after reading, so the caller must not use it afterwards; asInterface
     * yields null for a null binder.
     */
    public static IObjectWrapper readBinderInterface(Parcel parcel) {
        IObjectWrapper binderInterface = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return binderInterface;
    }

    public static String buildString(int capacity, String text, int value) {
        return new StringBuilder(capacity).append(text).append(value).toString();
    }

    public static String buildStringWithInts(int capacity, String text1, int value1, String text2, int value2) {
        return new StringBuilder(capacity).append(text1).append(value1).append(text2).append(value2).toString();
    }

    public static String buildStringWithLong(int capacity, String text, long value, String more) {
        return new StringBuilder(capacity).append(text).append(value).append(more).toString();
    }
}
