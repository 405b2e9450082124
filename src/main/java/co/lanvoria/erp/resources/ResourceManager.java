/*
 * Static helpers for unrelated app needs: checking email text, deriving password hashes from a
 * user key plus a timestamp or encoded password through the StringGenerator hash helpers,
 * stripping strings, making timestamps, and loading, downsampling, greyscaling and rotating
 * bitmaps. The bitmap path runs decodeSampledBitmapFromSDCard, which calls calculateInSampleSize
 * between a bounds-only decode and the full decode. exifToDegrees turns an EXIF orientation into
 * an angle that rotate can apply. Other helpers report free external storage and release drawable
 * callbacks down a view tree. No state is shared beyond the two constants.
 */
package co.lanvoria.erp.resources;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ResourceManager {
    private static final String EX_TAG = "ResourceManager";
    /**
     * Salt placed between hashing rounds in mGetPassword and mGetNewPassword; changing it changes
     * every value those two methods derive.
     */
    private static final String saltForSha1 = "#";

    public static boolean isValidEmail(String target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /*
    Key Derivation for Authentication
    1. checksum = MD5(MD5(userEnteredMasterKey) + “#”)
    2. checksum = SHA512(checksum + “#” + currentdatetime)
    */

    public static String toGetKeyDerivationString(Date date) {
        // A null date yields null instead of throwing; any other date is formatted with the shared
        // AppData.DATE_TIME_FORMAT pattern.
        if (date != null)
            return AppData.DATE_TIME_FORMAT.format(date);
        return null;
    }

    /**
     * Hashes the key as MD5(MD5(key) + salt), then takes SHA-512 of that, the salt and the
     * timestamp, and passes the digest with baseUrl to StringGenerator.getEncodedPassword; if any
     * step throws, the exception is only logged and null is returned, so callers must handle null.
     */
    public static String mGetPassword(String baseUrl, String checksum, String currentDateTime) {
        String checkCodeStr = null;
        try {
            // The parameter is overwritten with the double-MD5 value, so the raw key is not used
            // after this point.
            checksum = StringGenerator.mMD5(StringGenerator.mMD5(checksum) + saltForSha1);
            // The timestamp comes after the salt, so the same key with a different currentDateTime
            // gives a different SHA-512 input and a different result.
            checkCodeStr = StringGenerator.getEncodedPassword(baseUrl, StringGenerator.mSHA512(checksum + saltForSha1 + currentDateTime));
        } catch (Exception e) {
            AppData.printlog(EX_TAG, e.toString());
        }
        return checkCodeStr;
    }

    //	Key Derivation Code change password request
    //	1. checksum = MD5(MD5(userEnteredMasterKey) + “#”)
    //	2. newPassword = SHA512(checksum + “#” + base64Password)
    public static String mGetNewPassword(String password, String base64Password) {
        // Stays null if hashing throws, so null is the only failure signal the caller gets.
        String checkCodeStr = null;
        try {
            // Same double-MD5 step as mGetPassword; the second round mixes in base64Password
            // instead of a timestamp, and the digest is returned without getEncodedPassword.
            String checksum = StringGenerator.mMD5(StringGenerator.mMD5(password) + saltForSha1);
            checkCodeStr = StringGenerator.mSHA512(checksum + saltForSha1 + base64Password);
        } catch (Exception e) {
            AppData.printlog(EX_TAG, e.toString());
        }
        return checkCodeStr;
    }


    public static String getFormattedString(String string) {
        // Drops every character that is not an ASCII letter, digit or space, then drops
        // whitespace: "AB-12 c" becomes "AB12 c" and then "AB12c"; null gives an empty string.
        return string != null ? string.replaceAll("[^\\dA-Za-z ]", "").replaceAll("\\s+", "") : "";
    }


    /**
     * A single MD5 of the input; a thrown exception is logged and null is returned.
     */
    public static String mGetCheckSum(String string) {
        String checkCodeStr = null;
        try {
            checkCodeStr = StringGenerator.mMD5(string);
        } catch (Exception e) {
            AppData.printlog(EX_TAG, e.toString());
        }
        return checkCodeStr;
    }

    public static String getCurrentTime() {
        // Produces a 17-digit string with no separators (2+2+4 for the date, 2+2+2 for the time, 3
        // for milliseconds); Locale.US keeps the digits ASCII whatever the device locale.
        SimpleDateFormat format = new SimpleDateFormat("ddMMyyyyHHmmssSSS", Locale.US);
        String value = format.format(new Date());
        AppData.printlog("current date is " + value);
        return value;
    }


    /**
     * Returns the input unchanged when rotation is 0 or bm is null; otherwise rotates about the
     * centre with filtering. Once a new bitmap is created, the source is recycled, so callers must
     * not use the bitmap they passed in.
     */
    public static Bitmap rotate(Bitmap bm, int rotation) {
        if (rotation != 0 && bm != null) {
            Matrix matrix = new Matrix();
            matrix.setRotate(rotation, ((float) bm.getWidth()) / 2, ((float) bm.getHeight()) / 2);
            try {
                Bitmap bmOut = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
                // Bitmap.createBitmap may return the source object itself, and recycling it then
                // would destroy the result, hence the identity check.
                if (bm != bmOut) {
                    bm.recycle();
                    bm = bmOut;
                }
            } catch (OutOfMemoryError ex) {
                throw ex;
            }
        }
        return bm;
    }


    /**
     * Free space on primary external storage in KiB, or 0 when it is not mounted.
     */
    public static long getAvailableExternalMemorySize() {
        if (externalMemoryAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            // The int block values are widened to long before multiplying; for example 1000 blocks
            // of 4096 bytes gives 4,096,000 / 1024 = 4000.
            return availableBlocks * blockSize / 1024;
        } else {
            return 0;
        }

    }

    /**
     * Only MEDIA_MOUNTED counts, so read-only media is reported as unavailable.
     */
    private static boolean externalMemoryAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Expects options already filled by a bounds-only decode (outWidth/outHeight); returns a power
     * of two for BitmapFactory.Options.inSampleSize.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        // Example: a 4000x3000 image for 1000x750 gives halves 2000 and 1500. At 1, both 1500 >
        // 750 and 2000 > 1000, so the size becomes 2. At 2, 750 > 750 fails, so 2 is returned and
        // the decoded image is 2000x1500.
        int inSampleSize = 1;

        // An image already within both limits keeps 1, meaning no downsampling.
        if (height > reqHeight || width > reqWidth) {

            // Calculate ratios of height and width to requested height and width
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    public static boolean isMyServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
        }
        return false;
    }

    /**
     * Decodes twice: first bounds only to choose the sample size, then the pixels at that size.
     * The result is redrawn through a colour filter into a new ARGB_8888 bitmap, giving a
     * greyscale copy. Returns null when the file cannot be decoded.
     */
    public static Bitmap decodeSampledBitmapFromSDCard(String picturePath, int reqWidth, int reqHeight) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picturePath, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        Bitmap bitmap = BitmapFactory.decodeFile(picturePath, options);
        Bitmap bwBitmap = null;

        if (bitmap != null) {

            bwBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bwBitmap);
            Paint paint = new Paint();

            ColorMatrix cm = new ColorMatrix();

            // Zero saturation maps every colour to its grey value.
            cm.setSaturation(0);
            ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
            paint.setColorFilter(f);
            c.drawBitmap(bitmap, 0, 0, paint);
        }


        // The colour decode is no longer needed once drawn, so it is recycled and the greyscale
        // copy returned; when decoding failed, both are null and this branch is skipped.
        if (bitmap != bwBitmap) {
            bitmap.recycle();
            bitmap = bwBitmap;
        }

        return bitmap;
    }


    /**
     * Detaches each background drawable's callback so it no longer references its view, recursing
     * through children before removeAllViews, while getChildAt can still reach them; view must not
     * be null.
     */
    public static void unbindDrawables(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        // AdapterView is excluded because its removeAllViews throws UnsupportedOperationException.
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }


    /**
     * Only the three plain rotation values map to the AppData degree constants; normal, undefined,
     * flipped and transposed orientations all give 0, which rotate treats as no change.
     */
    public static int exifToDegrees(int exifOrientation) {
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return AppData.DEGREE_90;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return AppData.DEGREE_180;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return AppData.DEGREE_270;
        }
        return 0;
    }

}
