/*
 * Glide module that leaves component registration empty and sizes Glide's memory cache to one
 * eighth of the app's maximum heap.
 */
package com.peltaria.buyhardware.model.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.GlideModule;

public class MyGlideModule implements GlideModule {
      /**
       * Registers nothing, so Glide keeps its default components.
       */
      @Override
            public void registerComponents(Context context, Glide registry) {
            }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        //给内存大小分配内存
        int memoryCacheSize = (int) Runtime.getRuntime().maxMemory() / 8;
        // The LRU cache evicts the least recently used images once their total size in bytes
        // passes this limit; a 256 MB maximum heap gives a 32 MB cache.
        builder.setMemoryCache(new LruResourceCache(memoryCacheSize));
    }
}
