// Stand-in for SVGAPlayer's parser (com.github.yyued:SVGAPlayer-Android, JitPack only, not served).
// decodeFromURL really downloads the file (through the HttpURLConnection cache the app installs)
// and reads its header: view box, frame rate and frame count, from the zlib-packed protobuf of
// SVGA 2.x or the movie.spec / movie.binary inside an SVGA 1.x zip. Images and shapes are not
// decoded (the renderer is a plain stand-in). Results are reported on the main thread; a failed
// download or a file without that header reports onError.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Downloads an SVGA file on a daemon thread, reads only its view box, frame rate and frame count,
 * and posts the result to the ParseCompletion on the main thread. In this stub the Context is
 * ignored and nothing is cached to disk. Images, shapes and audio are not decoded, and
 * playCallback is never called, while the library hands it the animation's audio files.
 */
public class SVGAParser {
    private static final String TAG = "SVGAParser";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public interface PlayCallback {
        void onPlay(List<? extends File> file);
    }

    public SVGAParser(Context context) {
    }

    /**
     * Each call starts its own thread here, where the library runs its work on a shared thread
     * pool.
     */
    public void decodeFromURL(URL url, ParseCompletion callback, PlayCallback playCallback) {
        Thread thread = new Thread(() -> {
            SVGAVideoEntity entity = null;
            try {
                entity = parse(download(url));
            } catch (Exception e) {
                Log.e(TAG, "decodeFromURL failed: " + url, e);
            }
            final SVGAVideoEntity result = entity;
            MAIN.post(() -> {
                if (callback == null) {
                    return;
                }
                if (result != null) {
                    callback.onComplete(result);
                } else {
                    callback.onError();
                }
            });
        }, "SVGAParser");
        thread.setDaemon(true);
        thread.start();
    }

    private static byte[] download(URL url) throws IOException {
        URLConnection connection = url.openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        connection.setUseCaches(true);
        if (connection instanceof HttpURLConnection) {
            int code = ((HttpURLConnection) connection).getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code);
            }
        }
        try (InputStream in = connection.getInputStream()) {
            return readAll(in);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static SVGAVideoEntity parse(byte[] data) throws Exception {
        if (data.length >= 4 && data[0] == 'P' && data[1] == 'K' && data[2] == 3 && data[3] == 4) {
            return parseZip(data);
        }
        return parseMovieEntity(inflate(data));
    }

    private static SVGAVideoEntity parseZip(byte[] data) throws Exception {
        byte[] spec = null;
        byte[] binary = null;
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                String name = entry.getName();
                if (name.endsWith("movie.spec")) {
                    spec = readAll(zip);
                } else if (name.endsWith("movie.binary")) {
                    binary = readAll(zip);
                }
            }
        }
        if (binary != null) {
            return parseMovieEntity(binary);
        }
        if (spec != null) {
            JSONObject movie = new JSONObject(new String(spec, StandardCharsets.UTF_8)).getJSONObject("movie");
            JSONObject viewBox = movie.optJSONObject("viewBox");
            double width = viewBox == null ? 0 : viewBox.optDouble("width", 0);
            double height = viewBox == null ? 0 : viewBox.optDouble("height", 0);
            int frames = movie.getInt("frames");
            return new SVGAVideoEntity(width, height, movie.optInt("fps", 20), frames);
        }
        throw new IOException("zip without movie.spec or movie.binary");
    }

    private static byte[] inflate(byte[] data) throws Exception {
        Inflater inflater = new Inflater();
        try {
            inflater.setInput(data);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                out.write(buffer, 0, n);
            }
            if (!inflater.finished()) {
                throw new IOException("not a zlib stream");
            }
            return out.toByteArray();
        } finally {
            inflater.end();
        }
    }

    /** MovieEntity: field 2 holds the params (1 view box width, 2 height, 3 fps, 4 frames). */
    private static SVGAVideoEntity parseMovieEntity(byte[] movie) throws IOException {
        ProtoReader reader = new ProtoReader(movie, 0, movie.length);
        while (reader.hasMore()) {
            long tag = reader.varint();
            int field = (int) (tag >>> 3);
            int wire = (int) (tag & 7);
            if (field == 2 && wire == 2) {
                int length = (int) reader.varint();
                ProtoReader params = new ProtoReader(movie, reader.pos, reader.pos + length);
                reader.skipBytes(length);
                float width = 0;
                float height = 0;
                int fps = 0;
                int frames = 0;
                while (params.hasMore()) {
                    long t = params.varint();
                    int f = (int) (t >>> 3);
                    int w = (int) (t & 7);
                    if (f == 1 && w == 5) {
                        width = Float.intBitsToFloat(params.fixed32());
                    } else if (f == 2 && w == 5) {
                        height = Float.intBitsToFloat(params.fixed32());
                    } else if (f == 3 && w == 0) {
                        fps = (int) params.varint();
                    } else if (f == 4 && w == 0) {
                        frames = (int) params.varint();
                    } else {
                        params.skip(w);
                    }
                }
                if (frames <= 0) {
                    throw new IOException("movie without frames");
                }
                return new SVGAVideoEntity(width, height, fps, frames);
            }
            reader.skip(wire);
        }
        throw new IOException("movie without params");
    }

    private static class ProtoReader {
        private final byte[] data;
        private final int end;
        int pos;

        ProtoReader(byte[] data, int start, int end) throws IOException {
            if (start < 0 || end > data.length || start > end) {
                throw new IOException("bad length");
            }
            this.data = data;
            this.pos = start;
            this.end = end;
        }

        boolean hasMore() {
            return pos < end;
        }

        long varint() throws IOException {
            long result = 0;
            for (int shift = 0; shift < 64; shift += 7) {
                if (pos >= end) {
                    throw new IOException("truncated varint");
                }
                byte b = data[pos++];
                result |= (long) (b & 0x7F) << shift;
                if ((b & 0x80) == 0) {
                    return result;
                }
            }
            throw new IOException("bad varint");
        }

        int fixed32() throws IOException {
            if (pos + 4 > end) {
                throw new IOException("truncated fixed32");
            }
            int value = (data[pos] & 0xFF) | (data[pos + 1] & 0xFF) << 8
                    | (data[pos + 2] & 0xFF) << 16 | (data[pos + 3] & 0xFF) << 24;
            pos += 4;
            return value;
        }

        void skipBytes(int n) throws IOException {
            if (n < 0 || pos + n > end) {
                throw new IOException("truncated field");
            }
            pos += n;
        }

        void skip(int wire) throws IOException {
            switch (wire) {
                case 0:
                    varint();
                    break;
                case 1:
                    skipBytes(8);
                    break;
                case 2:
                    skipBytes((int) varint());
                    break;
                case 5:
                    skipBytes(4);
                    break;
                default:
                    throw new IOException("unknown wire type " + wire);
            }
        }
    }
}
