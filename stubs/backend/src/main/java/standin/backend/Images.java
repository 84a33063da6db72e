// The stand-in for the app's backend: the image host (static.shop.example) with Qiniu-style ?imageInfo, and the app-update download.
package standin.backend;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Answers the seed's image URLs ("https://static.shop.example/img/NAME_WxH.png", "/qr/...") with a
 * plain PNG of that size, and "?imageInfo" (the app asks it for image sizes) with {width,height,...}.
 */
final class Images {
    private static final Pattern SIZE = Pattern.compile("_(\\d{1,4})x(\\d{1,4})\\.(png|jpg|jpeg|gif)$");

    private Images() {
    }

    static boolean serves(String host, String path) {
        return host.startsWith("static.") || path.startsWith("img/") || path.startsWith("qr/");
    }

    static void answer(HttpExchange ex, String path, String rawQuery) throws IOException {
        if (path.startsWith("apk/") && path.endsWith(".apk")) {
            byte[] apk = apk(path.substring(4));
            ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            ex.sendResponseHeaders(200, apk.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(apk);
            }
            return;
        }
        Matcher m = SIZE.matcher(path);
        if (!m.find()) {
            Backend.send(ex, 404, Backend.envelope(404, "Not Found", null));
            return;
        }
        int w = Math.max(1, Math.min(2000, Integer.parseInt(m.group(1))));
        int h = Math.max(1, Math.min(2000, Integer.parseInt(m.group(2))));
        // Any .jpg, .jpeg or .gif name still gets PNG bytes here, and the imageInfo reply below
        // always says "png" and "nrgba", whereas Qiniu's imageInfo reports the stored file's own
        // format and colour model.
        byte[] png = png(path, w, h);
        if (Backend.parseQuery(rawQuery).stream().anyMatch(kv -> kv[0].endsWith("imageInfo"))) {
            JSONObject info = State.of("size", png.length, "format", "png", "width", w, "height", h, "colorModel", "nrgba");
            Backend.send(ex, 200, info.toJSONString());
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(png);
        }
    }

    /** The app-update download: a small package (a zip) naming the file asked for. */
    static byte[] apk(String name) throws IOException {
        // The archive holds only a JAR-style manifest, with no AndroidManifest.xml or code, so
        // Android's package installer will not accept it despite the APK content type.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            zip.write(("Manifest-Version: 1.0\nName: " + name + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    /** A flat image whose colour follows the file name, so different images differ. */
    static byte[] png(String name, int w, int h) throws IOException {
        System.setProperty("java.awt.headless", "true");
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x808080 | (name.hashCode() & 0x7F7F7F)));
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
