/*
 * Runs a list of ImageHeaderParser instances over one image source and returns the first usable
 * answer. Each public method wraps its source (an InputStream, a ByteBuffer or a
 * ParcelFileDescriptorRewinder) in a callback that calls one parser. After each call the callback
 * resets the stream, rewinds the buffer or calls rewinder.a() again. d or h then walks the list in
 * order, stopping at the first int other than -1 or the first type other than UNKNOWN.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import options.DecodeOptions;

import stream.MarkableInputStream;

import buffer.ByteBufferUtils;

public final class a_2 {
    /**
     * A callback that applies one parser and yields an int, where -1 means no answer and makes d
     * move on.
     */
    private interface g_2 {
        int a(ImageHeaderParser parser) throws IOException;
    }

    /**
     * Same as g_2, but yields an ImageType, with UNKNOWN meaning no answer.
     */
    private interface h_2 {
        ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException;
    }

    /**
     * Returns -1 for a null stream. A stream without mark support is wrapped in
     * MarkableInputStream so the reset after each parser can work.
     */
    public static int b(List<ImageHeaderParser> list, InputStream inputStream, DecodeOptions options) throws IOException {
        if (inputStream == null) {
            return -1;
        }
        if (!inputStream.markSupported()) {
            inputStream = new MarkableInputStream(inputStream, options);
        }
        final InputStream markedStream = inputStream;
        // The mark limit of 5242880 bytes is how far a parser may read before the InputStream
        // contract no longer promises that reset works.
        markedStream.mark(5242880);
        return d(list, new g_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.d(markedStream, options);
                } finally {
                    // Reset runs even when the parser throws, so the stream is back at the mark
                    // before the exception propagates or the next parser runs.
                    markedStream.reset();
                }
            }
        });
    }

    /**
     * Returns -1 for a null buffer. Otherwise every parser gets the same buffer, and
     * ByteBufferUtils.rewind runs after each one in finally.
     */
    public static int c(List<ImageHeaderParser> list, ByteBuffer byteBuffer, DecodeOptions options) throws IOException {
        if (byteBuffer == null) {
            return -1;
        }
        return d(list, new g_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.a(byteBuffer, options);
                } finally {
                    ByteBufferUtils.rewind(byteBuffer);
                }
            }
        });
    }

    /**
     * Opens a new FileInputStream on the rewinder's descriptor for each parser instead of sharing
     * one stream. In finally it releases the wrapper and calls rewinder.a() again.
     */
    public static int a(List<ImageHeaderParser> list, ParcelFileDescriptorRewinder rewinder, DecodeOptions options) throws IOException {
        return d(list, new g_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                MarkableInputStream inputStream = null;
                try {
                    inputStream = new MarkableInputStream(new FileInputStream(rewinder.a().getFileDescriptor()), options);
                    return parser.d(inputStream, options);
                } finally {
                    if (inputStream != null) {
                        inputStream.release();
                    }
                    rewinder.a();
                }
            }
        });
    }

    /**
     * Walks the list in order and returns the first result other than -1; an empty list, or all -1
     * results, gives -1. For example, results -1, 6, 3 return 6, and the third parser never runs.
     * An exception from any parser stops the walk and propagates.
     */
    private static int d(List<ImageHeaderParser> list, g_2 callback) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            int parseOrientation = callback.a(list.get(i));
            if (parseOrientation != -1) {
                return parseOrientation;
            }
        }
        return -1;
    }

    /**
     * The type counterpart of b: a null stream gives UNKNOWN, and the stream is marked and reset
     * around each parser in the same way.
     */
    public static ImageHeaderParser.ImageType f(List<ImageHeaderParser> list, InputStream inputStream, DecodeOptions options) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new MarkableInputStream(inputStream, options);
        }
        final InputStream markedStream = inputStream;
        markedStream.mark(5242880);
        return h(list, new h_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.c(markedStream);
                } finally {
                    markedStream.reset();
                }
            }
        });
    }

    /**
     * Takes no DecodeOptions; each parser reads the buffer, which is rewound in finally.
     */
    public static ImageHeaderParser.ImageType g(List<ImageHeaderParser> list, ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        return h(list, new h_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.b(byteBuffer);
                } finally {
                    ByteBufferUtils.rewind(byteBuffer);
                }
            }
        });
    }

    /**
     * Like a, this builds a fresh MarkableInputStream for each parser, releases it in finally and
     * calls rewinder.a() again.
     */
    public static ImageHeaderParser.ImageType e(List<ImageHeaderParser> list, ParcelFileDescriptorRewinder rewinder, DecodeOptions options) throws IOException {
        return h(list, new h_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                MarkableInputStream inputStream = null;
                try {
                    inputStream = new MarkableInputStream(new FileInputStream(rewinder.a().getFileDescriptor()), options);
                    return parser.c(inputStream);
                } finally {
                    if (inputStream != null) {
                        inputStream.release();
                    }
                    rewinder.a();
                }
            }
        });
    }

    /**
     * Returns the first type other than UNKNOWN. For example, UNKNOWN from the first parser and a
     * recognised type from the second returns the second parser's result; an empty list gives
     * UNKNOWN.
     */
    private static ImageHeaderParser.ImageType h(List<ImageHeaderParser> list, h_2 callback) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser.ImageType parseImageType = callback.a(list.get(i));
            if (parseImageType != ImageHeaderParser.ImageType.UNKNOWN) {
                return parseImageType;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
