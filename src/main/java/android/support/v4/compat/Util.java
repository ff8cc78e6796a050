/*
 * Gathers unrelated static helpers for an Android app: resource id lookup, screen size and dp
 * conversion, cache directory choice, default SharedPreferences reads and writes, and stream
 * copying with a progress listener. It also covers hashing, AES encryption with Base64 output,
 * strict decimal int and long parsing, toasts, and reading cache files or assets as UTF-8 text.
 * Two static fields hold shared state: a screen density cached by the first dipToPx call, and one
 * Toast reused by both showToast overloads. The parse helpers report bad input through rethrow,
 * which throws the given Throwable unchecked, so callers receive the failure without a declared
 * exception.
 */
package android.support.v4.compat;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.bravoro.art.R;
import com.nostra13.universalimageloader.utils.IoUtils;
import com.nostra13.universalimageloader.utils.L;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.util.EncodingUtils;

public class Util {

    /**
     * Display density cached by dipToPx; it stays 0 until the first call and is only read from the
     * system while it is 0 or less.
     */
    private static float density;

    /**
     * Single Toast shared by both showToast overloads. It is created with the first context passed
     * and reused afterwards, so each call replaces the view of the same toast.
     */
    private static Toast toast;

    /**
     * Value of an ASCII digit or letter in the given radix, or -1 if it is none.
     */
    private static int digitValue(int ch, int radix) {
        int digit;
        if (radix >= 2 && radix <= 36) {
            if ('0' <= ch && ch <= '9') {
                digit = ch - '0';
            } else if ('a' <= ch && ch <= 'z') {
                // Letters count from 10, so 'f' gives 15, which radix 16 accepts and radix 10
                // turns into -1 at the check below.
                digit = ch - 'a' + 10;
            } else if ('A' <= ch && ch <= 'Z') {
                digit = ch - 'A' + 10;
            } else {
                digit = -1;
            }
            if (digit >= radix) {
                digit = -1;
            }
        } else {
            digit = -1;
        }
        return digit;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. At density 1.5, 10 dp gives
     * 15.5 and becomes 15, and 3 dp gives exactly 5.0. Negative values truncate toward zero, so -3
     * dp gives -4.0 and becomes -4.
     */
    public static int dipToPx(Context context, int dip) {
        // The density comes from whichever context calls first and is then used for every later
        // context.
        if (density <= 0) {
            Resources resource = context.getResources();
            DisplayMetrics dm = resource.getDisplayMetrics();
            Util.density = dm.density;
        }
        return (int) (dip * density + 0.5f);
    }

    public static int getDrawableId(Context context, String name) {
        return getResourceId(context, "drawable", name);
    }

    public static int getResourceId(Context context, String type, String name) {
        // A null context or an empty type or name returns 0 without the error message printed
        // below.
        if (context == null || TextUtils.isEmpty(type) || TextUtils.isEmpty(name)) {
            return 0;
        }

        int resId = 0;

        String pkg = context.getPackageName();
        if (!TextUtils.isEmpty(pkg)) {
            // Reads the static int field, by reflection, from a class whose name is built from the
            // package name and type. Any exception here is only logged and leaves resId at 0, so
            // the lookups below still run.
            try {
                Class<?> r = Class.forName(pkg + "" + type);
                if (r != null) {
                    Field f = r.getField(name);
                    if (f == null) {
                        f = r.getField(name.toLowerCase());
                        if (f != null) {
                            f.setAccessible(true);
                            resId = (Integer) f.get(null);
                        }
                    } else {
                        f.setAccessible(true);
                        resId = (Integer) f.get(null);
                    }
                }
            } catch (Throwable t) {
                cn.sharesdk.framework.utils.Logger.warn(t);
            }

            // Falls back to Resources.getIdentifier with the name as given, then lower-cased;
            // "Icon" is retried as "icon".
            if (resId <= 0) {
                resId = context.getResources().getIdentifier(name, type, pkg);
                if (resId <= 0) {
                    resId = context.getResources().getIdentifier(name.toLowerCase(), type, pkg);
                }
            }

            // A resource that is still missing is reported on standard error and 0 is returned. An
            // empty package name also returns 0, but without the message.
            if (resId <= 0) {
                System.err.println("failed to parse " + type + " resource \"" + name + "\"");
            }
        }

        return resId;
    }

    /**
     * Chooses the compress format from the file name, or from the file's header.
     */
    public static Bitmap.CompressFormat getCompressFormat(String filePath) {
        Bitmap.CompressFormat cf = null;
        String lowerPath = filePath.toLowerCase();

        // The path was lower-cased first, so "photo.PNG" and "anim.GIF" both give PNG.
        if (lowerPath.endsWith("png") || lowerPath.endsWith("gif")) {
            cf = Bitmap.CompressFormat.PNG;
        }else if(lowerPath.endsWith("jpg") || lowerPath.endsWith("jpeg")
                || lowerPath.endsWith("bmp") || lowerPath.endsWith("")){
            cf = Bitmap.CompressFormat.JPEG;
        }else {
            // In this branch the first bytes of the file decide. Any detected type other than png
            // or gif gives JPEG, and so does null for a file that can't be read.
            String type = detectImageType(filePath);
            if(type != null && (type.endsWith("png") || type.endsWith("gif"))){
                cf = Bitmap.CompressFormat.PNG;
            }else{
                cf = Bitmap.CompressFormat.JPEG;
            }

        }

        return cf;
    }
    /**
     * Uses the external cache only when asked to, when storage is mounted and when write
     * permission is granted. Otherwise it uses the internal cache directory, and failing that a
     * path under /data/data built from the package name, so the result is never null.
     */
    public static File getDiskCacheDir(Context context, boolean externalCacheEnabled) {
		String state="";
        try {
        	 state = Environment.getExternalStorageState();
		} catch (NullPointerException x) {
			// state stays empty
		}
        File appCacheDir = null;
        if (externalCacheEnabled && Environment.MEDIA_MOUNTED.equals(state)
                && context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE")
                == PackageManager.PERMISSION_GRANTED) {
            appCacheDir = getExternalCacheDir(context);
        }
        if (appCacheDir == null) {
            appCacheDir = context.getCacheDir();
        }
        if (appCacheDir == null) {
            String cacheDirPath = "/data/data/" + context.getPackageName() + "/cache/";
            L.w("Can't define system cache directory! '%s' will be used.", cacheDirPath);
			appCacheDir = new File(cacheDirPath);
        }
        return appCacheDir;
    }

    public static String formatBytes(byte[] bytes) {
        // A null array is handled like an empty one.
        int len = bytes == null ? 0 : bytes.length;
        StringBuffer hexStr = new StringBuffer();
        if (bytes != null) {
            for (int i = 0; i < len; i++) {
                hexStr.append(String.format("", Byte.valueOf(bytes[i])));
            }
        }
        return hexStr.toString();
    }

    /**
     * commit writes the preference synchronously on the calling thread before returning; saveLong
     * and saveString do the same.
     */
    public static void saveInt(Context context, String key, int value) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void saveLong(Context context, String key, long value) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * Every exception from close is swallowed. A null argument throws NullPointerException inside
     * the try, which is swallowed too.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }

    /**
     * expiredTime is in minutes and capped at 10080, one week. A lastTime of 0 means never set and
     * always counts as expired. With lastTime 90 minutes ago and expiredTime 60, diff is 90 ≥ 60,
     * giving true. An expiredTime of 20000 is cut to 10080, so the result is true only after a
     * week.
     */
    public static boolean isExpired(long lastTime, int expiredTime) {
        if(lastTime == 0) {
            return true;
        }

        //最长的过期时间为一周
        expiredTime = Math.min(expiredTime, 7 * 24 * 60);
        long diff = System.currentTimeMillis() - lastTime;

        // 计算过期了多少分钟
        diff /= 1000 * 60;
        if(diff>=expiredTime) {
            return true;
        }

        return false;
    }

    /**
     * 判断是否放弃读取数据
     *
     * @param l              监听器
     * @param currentSize    当前读取的字节数
     * @param total          数据总长度
     * @return               该方法在去要放弃读取时返回true, 反之返回false
     */
    private static boolean shouldStopCopy(IoUtils.CopyListener l,
                                          int currentSize, int total) {
        // A null listener never stops the copy. A listener returning false asks to stop, and the
        // stop is honoured only below 75% of total. With total 1000, a refusal at 700 bytes stops
        // (70 < 75), while at 800 bytes it is ignored and copying continues. total must not be 0;
        // copyStream always passes a positive value.
        if(l != null && !l.onBytesCopied(currentSize, total)) {
            // 若放弃读取的数据量少于75%，则放弃读取
            return currentSize * 100 / total < 75;
        }

        return false;
    }

    /**
     * 复制流（自定义缓冲区大小）
     *
     * @param in             输入流
     * @param out            输出流
     * @param l              监听器
     * @param bufferSize     缓冲区的大小
     * @return               全部复制完成时返回true
     * @throws IOException   读写出错时抛出
     */
    public static boolean copyStream(InputStream in, OutputStream out,
                              IoUtils.CopyListener l, int bufferSize) throws IOException {
        int curSize = 0;
        // available() only estimates the bytes readable without blocking, so the total given to
        // the listener can differ from the real length. A report of 0 or less is replaced by
        // 512000 bytes.
        int max = in.available();

        if(max <= 0) {
            max = 500 * 1024; // Try to make up!
        }

        byte[] bytes = new byte[bufferSize];

        boolean isCopied = false;
        // The listener is consulted once, with 0 bytes copied, before any read. 0% is below 75%,
        // so a refusal here copies nothing and returns false.
        if(!shouldStopCopy(l, curSize, max)) {
            while(true) {
                int len = in.read(bytes, 0, bufferSize);

                // Only reaching end of stream flushes the output and returns true. A stop
                // requested by the listener returns false without flushing. Neither stream is
                // closed here.
                if(len == -1) {
                    out.flush();
                    isCopied = true;
                    break;
                }

                out.write(bytes, 0, len);

                curSize += len;
                if(shouldStopCopy(l, curSize, max)) {
                    break;
                }
            }
        }

        return isCopied;
    }

    /**
     * True when target is a prefix of source. The same reference, including both null, also counts
     * as a match. A null on only one side, or a source shorter than target, gives false.
     */
    private static boolean startsWith(byte[] source, byte[] target) {
        boolean startsWith = false;
        if(source == target) {
            startsWith = true;
        } else if(source != null && target != null && source.length >= target.length) {
            startsWith = true;
            for(int i = 0; i < target.length; ++i) {
                if(source[i] != target[i]) {
                    startsWith = false;
                    break;
                }
            }
        }
        return startsWith;
    }

    /**
     * Digests everything read from the stream.
     *
     * @param source
     * @return the digest, or null on failure
     */
    public static byte[] digestStream(InputStream source) {
        // Reads the stream to its end in 1 KB chunks and feeds each one to the digest. The stream
        // is left open. A null stream, or any Throwable (which is logged), gives null.
        byte[] data = null;
        if (source != null) {
            try {
                byte[] buff = new byte[1024];
                MessageDigest digest = MessageDigest.getInstance("");
                int len = source.read(buff);
                while (len != -1) {
                    digest.update(buff, 0, len);
                    len = source.read(buff);
                }
                data = digest.digest();
            } catch (Throwable t) {
                cn.sharesdk.framework.utils.Logger.warn(t);
            }
        }

        return data;
    }

    /**
     * Encrypts content with AES, using the first 16 UTF-8 bytes of aesKey as key.
     */
    public static byte[] aesEncrypt(String aesKey, String content) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, ShortBufferException {
        byte[] encryptData = null;

        if (aesKey != null && content != null) {
            // A key shorter than 16 UTF-8 bytes keeps zero bytes in the rest of the array; "abc"
            // gives 3 key bytes and 13 zeros. A null key or null content returns null instead of
            // throwing.
            byte[] secretKeys = new byte[16];
            byte[] temp = aesKey.getBytes("UTF-8");
            System.arraycopy(temp, 0, secretKeys, 0, Math.min(temp.length, secretKeys.length));
            byte[] data = content.getBytes("UTF-8");
            SecretKeySpec secretKey = new SecretKeySpec(secretKeys, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding", "");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            // getOutputSize sizes the array for the padded result, rounded up to whole 16-byte
            // blocks. 20 bytes of content give 32, and exactly 16 also give 32 because PKCS7 then
            // adds a full block.
            encryptData = new byte[cipher.getOutputSize(data.length)];
            // update returns how many bytes it wrote, and doFinal uses that count as its output
            // offset so it appends after them.
            cipher.doFinal(encryptData, cipher.update(data, 0, data.length, encryptData, 0));
        }

        return encryptData;
    }

    /**
     *
     * @param context
     * @return width & height
     */
    public static int[] getScreenSize(Context context) {
        // Both values stay 0 when the window service can't be obtained or the size lookup fails.
        int width = 0;
        int height = 0;
        WindowManager wm = null;
        try {
            wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        } catch (Throwable t) {
            cn.sharesdk.framework.utils.Logger.error(t);
        }
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            // Below API 13 the size comes from the display metrics. From API 13 on, getRealSize is
            // called by reflection, and any failure there is logged and leaves both values at 0.
            if (Build.VERSION.SDK_INT < 13) {
                DisplayMetrics dm = new DisplayMetrics();
                display.getMetrics(dm);
                width = dm.widthPixels;
                height = dm.heightPixels;
            } else {
                try {
                    Point size = new Point();
                    Method method = display.getClass().getMethod("getRealSize", Point.class);
                    method.setAccessible(true);
                    method.invoke(display, size);
                    width = size.x;
                    height = size.y;
                } catch (Throwable t) {
                    cn.sharesdk.framework.utils.Logger.warn(t);
                }
            }
        }
        return new int[]{width, height};
    }

    public static int getStringId(Context context, String name) {
        return getResourceId(context, "string", name);
    }

    public static int getInt(Context context, String key, int defValue) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns defValue when the key is absent; the default SharedPreferences throw
        // ClassCastException if the key holds a non-int value.
        defValue = sp.getInt(key, defValue);
        return defValue;
    }

    /**
     * Parses a decimal int with an optional leading "-".
     */
    public static int parseInt(String string) {
        if (string == null) {
            throw invalidInt(string);
        }
        int len = string.length();
        if (len == 0) {
            throw invalidInt(string);
        }
        // Only '-' is taken as a sign, so a leading '+' fails as a non-digit.
        boolean negative = string.charAt(0) == '-';
        int i = 0;
        if (negative) {
            if (len == 1) { // Cannot have lone "-"
                throw invalidInt(string);
            }
            i = 1;
        }
        // Integer.MIN_VALUE has no positive counterpart, so the digits are accumulated as a
        // negative number. multmin is -214748364, and any result below it would overflow when
        // multiplied by 10.
        int multmin = Integer.MIN_VALUE / 10;
        int result = 0;
        while (i < len) {
            // Accumulating negatively avoids surprises near MAX_VALUE
            int digit = digitValue(string.charAt(i++), 10);
            if (digit == -1) {
                throw invalidInt(string);
            }
            if (result < multmin) {
                throw invalidInt(string);
            }
            int next = result * 10 - digit;
            // A subtraction that wraps around makes next larger than result. For "-2147483649",
            // -214748364 times 10 is -2147483640, and subtracting 9 wraps to a positive value,
            // which is rejected.
            if (next > result) {
                throw invalidInt(string);
            }
            result = next;
        }
        // Negation fails only for Integer.MIN_VALUE, whose negation stays negative. So
        // "2147483648" is rejected while "-2147483648" is accepted.
        if (!negative) {
            result = -result;
            if (result < 0) {
                throw invalidInt(string);
            }
        }
        return result;
    }

    public static long getLong(Context context, String key, long defValue) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        defValue = sp.getLong(key, defValue);
        return defValue;
    }

    /**
     * Returns the application's cache directory on external storage, creating it
     * with a ".nomedia" file if needed, or null if it cannot be created.
     *
     * @param context
     * @return
     */
    private static File getExternalCacheDir(Context context) {
        File dataDir = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");
        File appCacheDir = new File(new File(dataDir, context.getPackageName()), "cache");
        // An existing directory is returned as it is, without checking for the .nomedia file.
        if (!appCacheDir.exists()) {
            if (!appCacheDir.mkdirs()) {
                L.w("Unable to create external cache directory");
                return null;
            }
            try {
                // A .nomedia file tells the Android media scanner to skip the directory. Failing
                // to create it is only logged, and the directory is still returned.
                new File(appCacheDir, ".nomedia").createNewFile();
            } catch (IOException e) {
                L.i("Can't create \".nomedia\" file in application external cache directory");
            }
        }
        return appCacheDir;
    }

    public static String getString(Context context, String key, String defValue) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns defValue when the key is absent.
        defValue = sp.getString(key, defValue);
        return defValue;
    }

    /**
     * Encrypts content with the key and returns it Base64-encoded without line breaks.
     *
     * @param content
     * @param key
     * @return
     */
    public static String encryptToBase64(String content, String key) {
        String encryptData = null;
        if (content != null && key != null) {
            try {
                byte[] data = aesEncrypt(key, content);
                // Any Throwable from encryption, including the checked exceptions aesEncrypt
                // declares, is caught below, logged, and gives null.
                encryptData = android.util.Base64.encodeToString(data, android.util.Base64.DEFAULT);
                // Base64.DEFAULT inserts line breaks in long output and adds one at the end;
                // removing them all gives a single-line string.
                if (!TextUtils.isEmpty(encryptData) && encryptData.contains("\n")) {
                    encryptData = encryptData.replace("\n", "");
                }
            } catch (Throwable t) {
                cn.sharesdk.framework.utils.Logger.warn(t);
            }
        }

        return encryptData;
    }

    /**
     * Show the toast.
     *
     * @param context
     * @param resId
     */
    public static void showToast(Context context, int resId) {
        // A null context is ignored here; the String overload does not check for it.
        if(context == null)
            return;

        LayoutInflater inflater = LayoutInflater.from(context);
        // A fresh layout is inflated on every call and set on the shared toast, so the gravity and
        // duration set when it was created carry over.
        View layout = inflater.inflate(R.layout.common_toast, null);
        TextView tvText = ((TextView) layout.findViewById(R.id.toast_text));
        // getString throws Resources.NotFoundException for an id that doesn't exist.
        String text = context.getString(resId);
        tvText.setText(text);

        if (toast == null) {
            toast = new Toast(context);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.setView(layout);
        toast.show();
    }

    public static byte[] digestBytes(byte[] source) {
        byte[] data = null;
        // Null input, or null from digestStream, gives null; the in-memory stream is closed only
        // after a successful digest.
        if (source != null) {
            try {
                InputStream is = new ByteArrayInputStream(source);
                data = digestStream(is);
                is.close();
            } catch (Throwable t) {
                cn.sharesdk.framework.utils.Logger.warn(t);

                data = null;
            }
        }
        return data;
    }

    public static int getLayoutId(Context context, String name) {
        return getResourceId(context, "layout", name);
    }

    /**
     * Parses a decimal long with an optional leading "-".
     */
    public static long parseLong(String string) {
        if (string == null) {
            throw invalidLong(string);
        }
        int len = string.length();
        if (len == 0) {
            throw invalidLong(string);
        }
        boolean negative = string.charAt(0) == '-';
        int i = 0;
        if (negative) {
            if (len == 1) { // Cannot have lone "-"
                throw invalidLong(string);
            }
            i = 1;
        }
        // Same negative accumulation as parseInt with long bounds; "9223372036854775808" reaches
        // Long.MIN_VALUE and fails the sign check below, while its negative form parses.
        long multmin = Long.MIN_VALUE / 10;
        long result = 0;
        while (i < len) {
            // Accumulating negatively avoids surprises near MAX_VALUE
            int digit = digitValue(string.charAt(i++), 10);
            if (digit == -1) {
                throw invalidLong(string);
            }
            if (result < multmin) {
                throw invalidLong(string);
            }
            long next = 10 * result - digit;
            if (next > result) {
                throw invalidLong(string);
            }
            result = next;
        }
        if (!negative) {
            result = -result;
            if (result < 0) {
                throw invalidLong(string);
            }
        }
        return result;
    }

    /**
     * Encodes the URL string with the given charset, spaces as "%20".
     *
     * @param url
     * @param charset
     * @return
     */
    public static String urlEncode(String url, String charset) {
        try {
            String encode = java.net.URLEncoder.encode(url, charset);
            if (!TextUtils.isEmpty(encode)) {
                encode = encode.replace("+", "%20");
            }
            return encode;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static void saveString(Context context, String key, String value) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static int getIdByName(Context context, String name) {
        return getResourceId(context, "", name);
    }

    public static void logDeprecatedAttr(String deprecated, String replacement) {
        Log.w("PullToRefresh", "You're using the deprecated " + deprecated + " attr, please switch over to " + replacement);
    }

    /**
     * Hashes the UTF-8 bytes of a string.
     *
     * @param source    string to be hashed
     * @return
     */
    public static byte[] digestString(String source) {
        byte[] bytes = null;
        if (source != null) {
            try {
                // The string is hashed as its UTF-8 bytes, so equal text gives equal digests. Null
                // input gives null.
                bytes = digestBytes(source.getBytes("utf-8"));
            } catch (Throwable t) {
                cn.sharesdk.framework.utils.Logger.warn(t);
            }
        }

        return bytes;
    }

    /**
     * Get the app's cache dir.
     *
     * @param ctx
     * @param childDir
     * @return
     */
    public static String getCacheDir(Context ctx, String childDir) {
        String dirName = null;

        if (TextUtils.isEmpty(null)) {
            dirName = "ShareSDK";
        }

        // Starts from a path under the app's files directory. When DeviceHelper reports an SD
        // card, the path moves onto the card and gains the package name as an extra level.
        String cachePath = ctx.getFilesDir().getAbsolutePath() + "/" + dirName + "/cache/";

        cn.sharesdk.framework.utils.DeviceHelper info = cn.sharesdk.framework.utils.DeviceHelper.getInstance(ctx);

        if (cn.sharesdk.framework.utils.DeviceHelper.getSdcardState()) {
            cachePath = cn.sharesdk.framework.utils.DeviceHelper.getSdcardPath() + "/" + dirName + "/" + info.getPackageName() + "/cache/";
        }

        // The returned path always ends with '/'; a childDir of "img" appends "img/".
        if(!TextUtils.isEmpty(childDir)) {
            cachePath += childDir + "/";
        }

        File file = new File(cachePath);
        if(!file.exists()) {
            // The result of mkdirs is not checked, so the returned path may not exist.
            file.mkdirs();
        }

        return cachePath;

    }

    public static boolean isPhoneNumber(String source) {
        // A null source throws inside the try and gives false.
        try {
            Pattern pattern = Pattern.compile("");
            Matcher m = pattern.matcher(source);
            return (m.matches());
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Reads a file in the app's internal cache directory as UTF-8 text. It returns an empty string
     * when the file is missing or can't be read.
     */
    public static String readCacheFile(Context context,String fileName) {
		String rootDir = context.getCacheDir().getPath() + File.separator;
		String filePath = rootDir + fileName+"";
    	File file = new File(filePath);
		String path = file.getAbsolutePath();
		
		if (file.exists()) {
			// 已经存在
			System.out.println(""+path+"失败，目标目录已经存在");
		}else{
		    // For a missing file, its parent directories are created and a message is printed. The
		    // read below then throws FileNotFoundException, which yields the empty string.
		    if (!path.endsWith(File.separator)) {
		        path = path + File.separator;
		    }
		    // 创建目录
		    if (file.getParentFile().mkdirs()) {
		    	System.out.println(""+path+"");
		        
		    }else {
		    	System.out.println(""+path+"");
		    }
		}
		String str = "";
		  try {
		    FileInputStream fis = new FileInputStream(file);
		    // The buffer is sized by available() and filled with a single read call.
		    int length = fis.available();
		    byte [] buffer = new byte[length];
		    fis.read(buffer);
		    str = EncodingUtils.getString(buffer, "UTF-8");
		    fis.close();
		  } catch (FileNotFoundException e) {
		    e.printStackTrace();
		    str = "";
		  } catch (IOException e) {
		    e.printStackTrace();
		    str = "";
		  }
		return str;
	}
    public static boolean isEmail(String source) {
		try {
			Pattern pattern = Pattern.compile("");
			Matcher m = pattern.matcher(source);
			return (m.matches());
		} catch (Exception e) {
		}
		return false;
	}
    /**
     * Reads an asset as UTF-8 text with the same single read sized by available(). Any exception
     * prints its stack trace and leaves the initial string.
     */
    public static String readAsset(Context context,String fileName){
    	String string = "";
    	try {
				AssetManager am = context.getResources().getAssets();
				InputStream in = am.open(fileName+"");
				int length = in.available();
				byte [] buffer = new byte[length];
				in.read(buffer);
				string = EncodingUtils.getString(buffer, "utf-8");
				in.close();
		
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		return string;
	}
    /**
     * Never returns normally, because rethrow throws. The RuntimeException return type only lets
     * callers write "throw invalidInt(...)" so the compiler sees the path end.
     */
    private static RuntimeException invalidInt(final String string) {
        throw rethrow(new Throwable("Invalid int: \"" + string + "\""));
    }

    /**
     * Same shared-toast path as the resource-id overload, with the text given directly.
     */
    public static void showToast(Context context, String text) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.common_toast, null);
        TextView tvText = ((TextView) layout.findViewById(R.id.toast_text));
        tvText.setText(text);

        if (toast == null) {
            toast = new Toast(context);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.setView(layout);
        toast.show();
    }

    private static RuntimeException invalidLong(final String string) {
        throw rethrow(new Throwable("Invalid long: \"" + string + "\""));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable ex) throws T {
        throw (T) ex;
    }

    /**
     * 判断图片的类型
     *
     * @param filePath 图片的路径
     * @return
     */
    private static String detectImageType(String filePath) {
        // Compares up to 8 header bytes with the signatures in order jpg, png, gif, bmp and then
        // the last pair, and the first matching prefix wins. No match gives null. A read failure
        // is logged and also gives null.
        String type = null;

        try {
            FileInputStream fis = new FileInputStream(filePath);
            byte[] buffer = new byte[8];

            // A file shorter than 8 bytes leaves the rest of the buffer as zeros.
            fis.read(buffer);
            fis.close();

            byte[] jpegSign = new byte[] {};
            byte[] intelSign = new byte[] {};
            byte[] spngSign = new byte[] {};
            byte[] sgifSign = "GIF".getBytes();
            byte[] sbmpSign = "".getBytes();
            byte[] sspSign = new byte[] {};
            byte[] sspSign2 = new byte[] {};
            if(startsWith(buffer, jpegSign) || startsWith(buffer, intelSign)) {
                type = "jpg";
            } else if(startsWith(buffer, spngSign)) {
                type = "png";
            } else if(startsWith(buffer, sgifSign)) {
                type = "gif";
            } else if(startsWith(buffer, sbmpSign)) {
                type = "bmp";
            } else if(startsWith(buffer, sspSign) || startsWith(buffer, sspSign2)) {
                type = "";
            }
		} catch (Exception e) {
			cn.sharesdk.framework.utils.Logger.warn(e);
		}

        return type;
    }

}
