package com.elledor.stub;

import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The upload token and the file store (the app uploads photos and videos with them).
 *
 * Up-token: POST {apiUrl}?timestamp=T, body = DESede/ECB/PKCS5Padding, Base64, of
 * "siteId=…&method=getUpToken&type=3", keyed with the first 24 UTF-8 bytes of prefix + T + suffix.
 * The app's models build that key with one of a few fixed prefix/suffix pairs; the server tries each
 * until the text decrypts to that form and answers {"code":200,"data":{"uptoken","prefix"}}
 * encrypted with the same key. The token is remembered.
 *
 * Upload: POST {uploadUrl} multipart form: token (one this server issued), key (prefix + file
 * name), file. The bytes are kept in memory under key; the answer's data is the file's address,
 * {base}upload/file?key=…, which GET serves back.
 */
public class UploadHandlers implements Handlers {
    /** prefix/suffix pairs around the timestamp, as the models write them */
    private static final String[][] KEY_PATTERNS = {
            {"XX", "XXXXX"},
            {"Z5", "I2863"},
            {"<KEY_PREFIX>", "<KEY_SUFFIX>"},
            {"YOUR_KEY_PREFIX", "YOUR_KEY_SUFFIX"},
    };
    private static final Pattern UP_TOKEN_TEXT = Pattern.compile("siteId=(\\d+)&method=getUpToken&type=3");

    private static final Set<String> tokens = new HashSet<>();
    private static final Map<String, byte[]> files = new LinkedHashMap<>();

    @Override
    public void register(Router router) {
        // apiUrl: the up-token address (some models send the same call to serviceUrl itself)
        router.handle("api/upToken", this::upToken);
        router.handle("service/", this::upToken);
        // uploadUrl
        router.handle("upload/", this::upload);
        router.handle("upload/file", this::file);
    }

    /** The bytes stored under key, or null (for tests: what the app uploaded). */
    public static synchronized byte[] file(String key) {
        return files.get(key);
    }

    /** The keys of every stored file, in upload order. */
    public static synchronized Set<String> fileKeys() {
        return new LinkedHashSet<>(files.keySet());
    }

    /** 获取上传凭证 {timestamp}, body 为密文 */
    private Reply upToken(Request request, Store store) {
        String timestamp = request.param("timestamp");
        String body = new String(request.body(), StandardCharsets.UTF_8).trim();
        if (timestamp == null || body.isEmpty()) {
            return Reply.error(400, "参数错误");
        }
        for (String[] pattern : KEY_PATTERNS) {
            String key = pattern[0] + timestamp + pattern[1];
            String text = crypt(Cipher.DECRYPT_MODE, key, body);
            if (text == null) {
                continue;
            }
            Matcher matcher = UP_TOKEN_TEXT.matcher(text);
            if (!matcher.matches()) {
                continue;
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            synchronized (UploadHandlers.class) {
                tokens.add(token);
            }
            JsonObject data = new JsonObject();
            data.addProperty("uptoken", token);
            data.addProperty("prefix", "practice/" + matcher.group(1) + "/");
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 200);
            answer.addProperty("message", "成功");
            answer.add("data", data);
            String encrypted = crypt(Cipher.ENCRYPT_MODE, key, answer.toString());
            return Reply.raw("text/plain; charset=utf-8", encrypted.getBytes(StandardCharsets.UTF_8));
        }
        return Reply.error(403, "签名错误");
    }

    /** 上传文件：multipart {token, key, file} */
    private Reply upload(Request request, Store store) {
        if (!"POST".equals(request.method())) {
            return Reply.error(405, "请用 POST 上传");
        }
        Map<String, byte[]> parts = multipart(request.body());
        String token = text(parts.get("token"));
        String key = text(parts.get("key"));
        byte[] file = parts.get("file");
        synchronized (UploadHandlers.class) {
            if (token == null || !tokens.contains(token)) {
                return Reply.error(401, "上传凭证无效");
            }
            if (key == null || key.isEmpty() || file == null) {
                return Reply.error(400, "缺少文件");
            }
            files.put(key, file);
        }
        try {
            return Reply.ok(StubServer.start() + "upload/file?key=" + URLEncoder.encode(key, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 取回已上传的文件 {key} */
    private Reply file(Request request, Store store) {
        byte[] bytes = file(request.param("key"));
        if (bytes == null) {
            return Reply.error(404, "文件不存在");
        }
        return Reply.raw("application/octet-stream", bytes);
    }

    private static String text(byte[] bytes) {
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * The parts of a multipart/form-data body by field name; the boundary is read from the first
     * line.
     */
    private static Map<String, byte[]> multipart(byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        int firstLine = all.indexOf("\r\n");
        if (!all.startsWith("--") || firstLine < 0) {
            return parts;
        }
        String delimiter = "\r\n" + all.substring(0, firstLine);
        int start = firstLine + 2;
        while (true) {
            int end = all.indexOf(delimiter, start);
            if (end < 0) {
                break;
            }
            int headersEnd = all.indexOf("\r\n\r\n", start);
            if (headersEnd >= 0 && headersEnd < end) {
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(all.substring(start, headersEnd));
                if (name.find()) {
                    parts.put(name.group(1), Arrays.copyOfRange(body, headersEnd + 4, end));
                }
            }
            start = end + delimiter.length() + 2;
            if (start > all.length() || all.startsWith("--", end + delimiter.length())) {
                break;
            }
        }
        return parts;
    }

    /** DESede/ECB/PKCS5Padding with the key's first 24 UTF-8 bytes; text side Base64. Null when it fails. */
    private static String crypt(int mode, String key, String text) {
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 24), "DESede"));
            if (mode == Cipher.ENCRYPT_MODE) {
                return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
            }
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
