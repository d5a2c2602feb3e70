/*
 * Gates use of the app behind a registration dialog tied to a short device id. show first reads
 * stored config: an expiry date already passed brings up a non-cancelable expired notice, and a
 * future one is shown in a toast. A stored flag plus a stored id equal to this device's id skips
 * the dialog. Otherwise showRegister builds a form with a read-only id field and a code input,
 * whose listeners handle confirm, exit and the back key. The helpers turn a hex code into a day
 * count and hash strings into short hex ids.
 */
package app.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.provider.Settings;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.webshell.StringDecoder;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class RegisterDialog {

    /**
     * Private and only read here. While false, show checks stored state and the form shows the
     * device id rather than a random string.
     */
    private static boolean isShowEveryTime;

    /*
     * 显示注册对话框
     */
    public static void show(Activity activity, String title, String message) {

        if (!isShowEveryTime) {
            // The stored expiry value is parsed with the legacy Date(String) constructor, so it
            // must be in a format that constructor accepts.
            if (!ConfigStore.GetConfig(activity,StringDecoder.decodeString(""), "").equals("")) {
                Date d = new Date(ConfigStore.GetConfig(activity,StringDecoder.decodeString(""), ""));
                Date t = new Date();
                // compareTo <= 0 means the expiry is now or already past. The expired dialog then
                // replaces the form, and its listener receives title and message to carry on from
                // there.
                if (d.compareTo(t) <= 0) {
                    AlertDialog dialog = new AlertDialog.Builder(activity).create();

                    dialog.setMessage(StringDecoder.decodeString(""));
                    dialog.setTitle(StringDecoder.decodeString(""));
                    dialog.setCancelable(false);
                    dialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                            StringDecoder.decodeString(""),
                            new ExpiredDialogListener(activity, title, message));
                    dialog.show();
                    return;
                } else {
                    // Not yet expired: the same stored value is parsed again and formatted for a
                    // long toast, and control falls through to the registration check below.
                    String dateString = new SimpleDateFormat(StringDecoder.decodeString("")).format(new Date(ConfigStore.GetConfig(activity,StringDecoder.decodeString(""), "")));
                    Toast.makeText(activity, StringDecoder.decodeString("") + dateString + StringDecoder.decodeString(""), Toast.LENGTH_LONG).show();

                }
            }
            // Both the stored flag and the stored id must match. A device whose Android ID or
            // serial changes gets a different id and sees the form again.
            if (ConfigStore.GetConfig(activity,StringDecoder.decodeString(""), "").equals(StringDecoder.decodeString(""))) {
                if (ConfigStore.GetConfig(activity,StringDecoder.decodeString(""), "").equals(getUniqueId(activity)))
                    return;
            }
        }

        showRegister(activity, title, message);
    }

    static void showRegister(Activity activity, String title, String message) {
        LinearLayout layout = new LinearLayout(activity);
        TextView tv = new TextView(activity);
        tv.setText(title + StringDecoder.decodeString(""));
        layout.addView(tv);
        TextView tv2 = new TextView(activity);
        tv2.setText(StringDecoder.decodeString(""));
        layout.addView(tv2);
        EditText et = new EditText(activity);
        // The id field is kept non-editable but selectable so the user can copy it; the click
        // listener receives the field itself.
        String editString = isShowEveryTime ? getRandomString(10) : getUniqueId(activity);
        et.setText(editString);
        et.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        et.setInputType(InputType.TYPE_NULL);
        et.setKeyListener(null);
        et.setTextIsSelectable(true);
        et.setOnClickListener(new UniqueIdClickListener(activity, et));
        layout.addView(et);
        TextView tv1 = new TextView(activity);
        tv1.setText(StringDecoder.decodeString(""));
        layout.addView(tv1);
        // et2 holds the code the user types. The confirm listener gets it together with the id
        // field and the message to check the entry.
        final EditText et2 = new EditText(activity);
        et2.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        layout.addView(et2);
        // 1 is LinearLayout.VERTICAL, which stacks the labels and fields top to bottom.
        layout.setOrientation(1);
        layout.setPadding(10, 10, 10, 10);
        AlertDialog dialog1 = new AlertDialog.Builder(activity).create();
        dialog1.setTitle(StringDecoder.decodeString(""));
        dialog1.setView(layout);
        dialog1.setButton(AlertDialog.BUTTON_POSITIVE,
                StringDecoder.decodeString(""),
                new RegisterConfirmListener(et2,activity,et,message)
        );
        dialog1.setButton(AlertDialog.BUTTON_NEGATIVE,
                StringDecoder.decodeString(""),
                new ExitDialogListener(activity));
        // setCancelable(false) stops back presses and outside touches from dismissing the dialog;
        // key events also pass through the key listener.
        dialog1.setCancelable(false);
        dialog1.setOnKeyListener(new BackKeyListener());
        dialog1.show();
    }

    /**
     * Parses hex and accepts the value only if it divides by 23, returning the quotient. For
     * example "2e" is 46 = 2×23 and gives 2, "2f" gives -1, and non-hex text also gives -1.
     */
    public static int hexDecode(String codeString) {
        int code = -1;
        try {
            code = Integer.parseInt(codeString, 16);
            if (code % 23 == 0)
                code /= 23;
            else
                code = -1;
        } catch (NumberFormatException e) {

        }
        return code;
    }

    /**
     * Draws each character from base with a SecureRandom. nextInt(9) yields indices 0 to 8, so
     * base needs at least nine characters.
     */
    public static String getRandomString(int length) { //length表示生成字符串的长度
        String base = StringDecoder.decodeString("");
        Random random = new SecureRandom();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(9);
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }

    /**
     * Adds the decoded day count to a fixed base date. An invalid code decodes to -1, which moves
     * the date one day earlier.
     */
    public static Date getFinalDate(String code) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(StringDecoder.decodeString("")));
        calendar.add(Calendar.DAY_OF_YEAR, hexDecode(code));  // 天数
        return calendar.getTime();
    }

    /**
     * Hashes signature followed by key and keeps the first six hex characters. If the digest
     * algorithm is unavailable, it returns null.
     */
    public static String getFingerPrint(String signature, String key) {
        String ownerSign = null;

        try {
            ownerSign = getMD5Hex(signature + key).substring(0, 6);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return ownerSign;
    }

    public static String getMD5Hex(String info) throws NoSuchAlgorithmException {
        byte[] bInfo = info.getBytes();
        MessageDigest messageDigest = MessageDigest.getInstance("");
        messageDigest.update(bInfo);
        byte[] bType = messageDigest.digest();
        return convertByteToHex(bType);
    }

    private static String convertByteToHex(byte[] byteArray) {
        StringBuilder md5StrBuff = new StringBuilder();

        for (int i = 0; i < byteArray.length; i++) {
            // Adding 0x100 forces three hex digits, and substring(1) drops the leading 1, so every
            // byte becomes exactly two digits: 0x0a gives "10a", then "0a".
            md5StrBuff.append(Integer.toString((byteArray[i] & 0xFF) + 0x100, 16).substring(1));
        }

        return md5StrBuff.toString();
    }


    /**
     * Joins the secure-settings id with Build.SERIAL, hashes the pair and keeps six hex
     * characters. If hashing fails, the unhashed joined string is returned instead.
     */
    public static String getUniqueId(Context context) {

        String AndroidID = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decodeString(""));

        String SerialID = android.os.Build.SERIAL;
        String uniqueId = AndroidID + SerialID;
        try {
            uniqueId = toMD5(uniqueId).substring(0, 6);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return uniqueId;
    }


    /**
     * Produces the same two-digit-per-byte hex as convertByteToHex, here by left-padding
     * single-digit toHexString results with 0.
     */
    private static String toMD5(String text) throws NoSuchAlgorithmException {
        //获取摘要器 MessageDigest
        MessageDigest messageDigest = MessageDigest.getInstance("");
        //通过摘要器对字符串的二进制字节数组进行hash计算
        byte[] digest = messageDigest.digest(text.getBytes());

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digest.length; i++) {
            //循环每个字符 将计算结果转化为正整数;
            int digestInt = digest[i] & 0xff;
            //将10进制转化为较短的16进制
            String hexString = Integer.toHexString(digestInt);
            //转化结果如果是个位数会省略0,因此判断并补0
            if (hexString.length() < 2) {
                sb.append(0);
            }
            //将循环结果添加到缓冲区
            sb.append(hexString);
        }
        //返回整个结果
        return sb.toString();
    }


}
