/*
 * Builds typeface paths from a name and an extension, and caches each loaded face in a static
 * table keyed by its asset path.
 */
package com.calnetra.live.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

/**
 * Faces from assets/fonts, each loaded once and kept.
 */
public class TypeFaceProvider {

    /**
     * The Hashtable makes each get and put atomic; two threads may still both load the same face
     * once.
     */
    private static final Hashtable<String, Typeface> sTypeFaces = new Hashtable<>();

    public static Typeface getTypeFace(Context context, String name, String extension) {
        // The extension must carry its dot: name "Title" with ".ttf" gives "fonts/Title.ttf".
        String path = "fonts/" + name + extension;
        Typeface typeface = sTypeFaces.get(path);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), path);
            sTypeFaces.put(path, typeface);
        }
        return typeface;
    }
}
