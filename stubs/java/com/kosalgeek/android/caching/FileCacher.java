/*
 * Stand-in for the FileCacher caching library, which no registry serves: a small working
 * replacement with the members that the app calls. It keeps one Serializable object in a file of
 * the app's internal storage, so that the object comes back after a restart.
 */
package com.kosalgeek.android.caching;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class FileCacher<T> {

    private final File mFile;

    public FileCacher(Context context, String fileName) {
        mFile = new File(context.getFilesDir(), fileName);
    }

    public boolean hasCache() {
        return mFile.exists();
    }

    public void writeCache(T object) throws IOException {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(mFile))) {
            out.writeObject(object);
        }
    }

    @SuppressWarnings("unchecked")
    public T readCache() throws IOException {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(mFile))) {
            return (T) in.readObject();
        } catch (ClassNotFoundException e) {
            throw new IOException(e);
        }
    }

    public void clearCache() {
        mFile.delete();
    }
}
