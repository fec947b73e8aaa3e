package com.bumptech.glide.manager;

/** Marker of the image loader's lifecycle-bound helpers. */
public interface n_2 {
}
