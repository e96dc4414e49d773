/*
 * Stand-in for the calnedor toolkit's AsciiStreamReader (the toolkit's own class cannot be had):
 * reads the numbers of a text stream one at a time, separated by white space (or commas). At the
 * end of the stream, or on a word that is not a number of the kind asked for, it throws.
 */
package com.calnedor.util;

import java.io.BufferedInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class AsciiStreamReader {

    private final InputStream in;

    public AsciiStreamReader(InputStream in) {
        this.in = new BufferedInputStream(in);
    }

    public int readNextInt() throws IOException {
        return Integer.parseInt(nextWord());
    }

    public float readNextFloat() throws IOException {
        return Float.parseFloat(nextWord());
    }

    private String nextWord() throws IOException {
        int c = in.read();
        while (c != -1 && (Character.isWhitespace(c) || c == ',')) {
            c = in.read();
        }
        if (c == -1) {
            throw new EOFException("no more numbers in the stream");
        }
        StringBuilder word = new StringBuilder();
        while (c != -1 && !Character.isWhitespace(c) && c != ',') {
            word.append((char) c);
            c = in.read();
        }
        return word.toString();
    }
}
