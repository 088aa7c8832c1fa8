/*
 * Settles on a device id and posts it to the server, returning at once when there is no network.
 * The id is looked for first in a file under the storage directory, whose content is decoded from
 * a digit header, a position list and padding, and accepted only with a fixed prefix. Next it
 * looks in shared preferences. Failing both, it builds one from the advertising id or from an md5
 * of random and time values. An id not found in the file is saved to preferences and written back
 * to the file in the same layout. The request carries the id, a request id, a checksum, the app
 * version and any cached IP details, and the reply goes to ResponseHandler.
 */
package serverconfig;

import adid.AdIdReader;
import app.core.ApiParams;
import app.core.StringTables;
import app.game.util.EncodedStrings;
import app.game.util.GameState;
import app.game.util.GameUtils;
import crypto.StringCipher;
import app.http.HttpClient;
import app.http.RequestParams;
import network.ResponseCallback;
import response.ResponseHandler;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.util.Calendar;
import java.util.Random;

public final class DeviceReporter {
    public static void reportDevice(final Context ctx) {
        // === Early return when the network is unavailable ===
        if (!GameUtils.isNetworkAvailable(ctx)) {
            return;
        }

        // === Read stored device id from file (if present) ===
        String deviceId = "";
        // The file counts as absent when the path is missing or is not a regular file, and
        // deviceId then stays empty.
        boolean didFilePresent = true;
        try {
            String filePath = GameUtils.getStorageDir(ctx) + "/did_cadaotucngu.dat";
            File file = new File(filePath);
            if (!file.exists() || !file.isFile()) {
                didFilePresent = false;
            }

            if (didFilePresent) {
                try {
                    FileInputStream fis = new FileInputStream(file);
                    // Reads the available() byte count in one read and decodes it with the
                    // platform default charset. A failure here leaves deviceId empty.
                    byte[] buffer = new byte[fis.available()];
                    fis.read(buffer);
                    fis.close();
                    deviceId = new String(buffer);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                deviceId = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            deviceId = "";
        }

        // === Parse/derive stored deviceId if present in file ===
        if (deviceId.length() > 0) {
            // Only content longer than 20 chars is parsed. A non-digit where a digit is expected
            // makes Integer.parseInt throw, and that exception leaves reportDevice.
            if (deviceId.length() > 20) {
                // The layout is: a digit d, then d digits to skip, then one more digit, then a
                // two-digit count, then count two-digit positions, then padding. For example,
                // count "03" with positions "05","00","02" over padding "abcdefg" gives dt =
                // "fac".
                int index = 1 + Integer.parseInt("" + deviceId.charAt(0));
                deviceId = deviceId.substring(index);
                int magic = Integer.parseInt("" + deviceId.charAt(0));
                deviceId = deviceId.substring(1);
                int count = Integer.parseInt("" + deviceId.charAt(0) + deviceId.charAt(1));
                deviceId = deviceId.substring(2);
                int[] arr = new int[count];
                for (int i = 0; i < count; i++) {
                    int j = i * 2;
                    arr[i] = Integer.parseInt("" + deviceId.charAt(j) + deviceId.charAt(j + 1));
                }
                deviceId = deviceId.substring(count * 2);
                String dt = "";
                for (int i : arr) {
                    dt = dt + deviceId.charAt(i);
                }
                // Accepted only when dt is longer than the 22-char constant and starts with it.
                // The id is whatever follows that constant.
                if (dt.length() > 22 && dt.startsWith("pZX2sWPQwmHqyaw6QgBrQz")) {
                    deviceId = dt.substring(22);
                } else {
                    deviceId = "";
                }
            } else {
                deviceId = "";
            }
        } else {
            deviceId = "";
        }

        // === If file didn't provide device id, fall back to preferences or generate new one ===
        if (deviceId == null || deviceId.length() == 0) {
            SharedPreferences prefs = ctx.getSharedPreferences("cdtn_game_data", Context.MODE_PRIVATE);
            deviceId = prefs.getString("cdtn_device_id", "");
            if (deviceId == null || deviceId.length() == 0) {
                String uuid = "";
                try {
                    uuid = AdIdReader.read(ctx).id;
                } catch (Exception ignored) {
                }
                // The advertising id is used only when it is non-blank and does not start with
                // "000". Otherwise the md5 branch runs, and a null uuid enters that concatenation
                // as the text "null".
                if (uuid != null && uuid.trim().length() != 0 && !uuid.startsWith("000")) {
                    // Transform the id into an "encoded" identifier (swap characters between halves)
                    StringBuilder sb = new StringBuilder("enc_");
                    char[] chars = uuid.toCharArray();
                    int n = chars.length / 2;
                    if (n > 3) {
                        int i2 = n / 2;

                        // With a 36-char id, n = 18 and i2 = 9, so k = 0,2,4,6,8. At k = 0, chars
                        // 0↔18 and 1↔27 swap. At k = 8, chars 8↔26 and 17↔35 swap, and 35 is the
                        // last index.
                        for (int k = 0; k < i2; k += 2) {
                            char ch = chars[k];
                            chars[k] = chars[n + k];
                            chars[n + k] = ch;
                            int pos = k * 2 + 1;
                            ch = chars[pos];
                            chars[pos] = chars[n + i2 + k];
                            chars[n + i2 + k] = ch;
                        }
                    }
                    uuid = sb.append(new String(chars)).toString();
                } else {
                    // Fallback: randomly generated device key based on time + uuid
                    int index2 = new Random().nextInt(9999999);
                    // Time in millis and a random number below 9999999 make the hash input differ
                    // between calls.
                    uuid = GameUtils.md5(uuid + Calendar.getInstance().getTimeInMillis() + index2);
                }
                // The result becomes "cdtn_enc_…" or "cdtn_" plus the hash, lowercased in both
                // cases.
                deviceId = "cdtn_" + uuid.toLowerCase();
            }

            // Persist generated/obtained device id to preferences
            SharedPreferences.Editor edit = ctx.getSharedPreferences("cdtn_game_data", Context.MODE_PRIVATE).edit();
            edit.putString("cdtn_device_id", deviceId);
            edit.commit();

            // === Write encoded deviceId into file with random padding (stores encoded placement info) ===
            if (deviceId != null && deviceId.length() > 0) {
                StringBuilder sb = new StringBuilder();
                // Encrypt and write to file
                String enc = StringCipher.encrypt("pZX2sWPQwmHqyaw6QgBrQz", deviceId);
                Random rd = new Random();
                // randSeed lies in 100..99999998, so it has 3 to 8 digits. Its single-digit length
                // is written first, which lets the reader skip it.
                int randSeed = (Math.abs(rd.nextInt(99999899)) + 100);
                int n = ("" + randSeed).length();
                sb.append(String.valueOf(n));
                sb.append(String.valueOf(randSeed));
                // This is the single digit the reader drops after skipping the seed.
                sb.append(String.valueOf(1));
                // Padding length is max(enc.length()+20, 100). For example, a 30-char enc gives
                // 100.
                if (100 < enc.length() + 20) {
                    n = enc.length() + 20;
                } else {
                    n = 100;
                }
                StringBuilder sb2 = new StringBuilder();
                char[] table = "ABCDEFGHIJKLMNOPQRSTUVXYZ0123456789abcdefghijklmnopqrstuvxyz0123456789_-".toCharArray();
                for (int i3 = 0; i3 < n; i3++) {
                    // The random bound grows by 3 per char, and the result is folded into the
                    // alphabet by modulo.
                    sb2.append(table[rd.nextInt(137 + i3 * 3) % table.length]);
                }

                // Read back by the parser as the two-digit count.
                sb.append(StringTables.padTwoDigits(enc.length()));

                int[] idx = new int[enc.length()];
                String str = "";
                int i2 = 0;
                // Each enc char gets a padding slot not yet used by an earlier char. Random slots
                // are taken modulo length−1, so they never reach the last slot, which is where a
                // space is placed.
                for (int idx2 = 0; idx2 < idx.length; idx2++) {
                    while (true) {
                        if (enc.charAt(idx2) != ' ') {
                            i2 = rd.nextInt(idx2 * 4 + 137) % (sb2.length() - 1);
                            for (int j = 0; j < idx2; j++) {
                                if (idx[j] == i2) {
                                    i2 = -1;
                                    break;
                                }
                            }
                            if (i2 >= 0) {
                                break;
                            }
                        } else {
                            i2 = sb2.length() - 1;
                            break;
                        }
                    }
                    idx[idx2] = i2;
                    // The char overwrites its padding slot, and that slot's two-digit position is
                    // added to the header.
                    sb2.replace(i2, i2 + 1, "" + enc.charAt(idx2));
                    sb.append(StringTables.padTwoDigits(i2));
                    str = str + StringTables.padTwoDigits(i2);
                }
                // Padding comes last, so the header positions index into it.
                sb.append(sb2);

                GameUtils.writeFile(ctx, "did_cadaotucngu.dat", sb.toString());
            }
        }

        // === Build request with device and diagnostics info, then call server ===
        String seedValue = GameUtils.nextRequestId(ctx);
        // The checksum is md5 of game id, request id, secret and device id, concatenated in that
        // order.
        String md5Params = GameUtils.md5(ApiParams.gameId() + seedValue + ApiParams.secret() + deviceId);

        RequestParams rp = new RequestParams();
        byte[] bytes;
        // The device-id parameter name is decoded from EncodedStrings at run time.
        bytes = ApiParams.decodeBytes(EncodedStrings.encodedDeviceIdParam);
        rp.put(new String(bytes), deviceId);
        rp.put(ApiParams.keyGameId(), ApiParams.gameId());
        rp.put(ApiParams.keyRequestId(), seedValue);
        rp.put(ApiParams.keyChecksum(), md5Params);
        rp.put(ApiParams.keyGameVersion(), GameUtils.getAppVersion(ctx));

        // include last known IP and geolocation metadata if available
        String lastIp = GameState.ipAddress;
        // IP details are sent only when the cached IP is longer than 5 chars. They are read from
        // the per-IP preference keys that IpLookupCallback writes.
        if (lastIp != null && lastIp.length() > 5) {
            String country = GameUtils.getPref(ctx, "country_" + lastIp);
            String city = GameUtils.getPref(ctx, "city_" + lastIp);
            String region = GameUtils.getPref(ctx, "region_" + lastIp);
            String org = GameUtils.getPref(ctx, "org_" + lastIp);
            rp.put("ip", lastIp);
            rp.put("country", country);
            rp.put("city", city);
            rp.put("region", region);
            rp.put("org", org);
        }

        HttpClient httpClientObj = new HttpClient();
        String baseUrl = ApiParams.baseUrl() + ApiParams.decode(EncodedStrings.encodedDevicePath);
        // The reply goes to ResponseHandler with true. Errors and completion are ignored.
        httpClientObj.post(baseUrl, rp, new ResponseCallback() {
            @Override
            public void onResponse(String content) {
                ResponseHandler.handle(ctx, content, true);
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onError(String errorMessage) {
            }
        });
    }
}
