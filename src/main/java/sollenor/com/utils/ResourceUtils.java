package sollenor.com.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public class ResourceUtils {
    /**
    * Read a file from assets as a string
    */
    public static String getOriginalFundData(Context context, String fileName) {
        // Stays null on any failure, e.g. a missing asset file.
        String originalFundData = null;
        try {
            InputStream is = context.getAssets().open(fileName);
            originalFundData = convertStreamToString(is);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return originalFundData;
    }

    private static String convertStreamToString(InputStream is) {
        // "\\A" matches only the start of input, so the whole stream is read as one token
        String lineBreakCharacters = "\\A";
        String utf8Encode = "UTF-8";
        String str = null;
        try {
            Scanner scanner = new Scanner(is, utf8Encode).useDelimiter(lineBreakCharacters);
            // An empty file has no token, so null is returned rather than an empty string.
            if (scanner.hasNext()) {
                str = scanner.next();
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
    * Get String[] array information from R.array
    */
    public static String[] getStringArray(Context context, int id) {
        // An unknown id throws Resources.NotFoundException.
        return context.getResources().getStringArray(id);
    }
}
