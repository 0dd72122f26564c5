package com.peltaria.buyhardware.model.glide;

import android.content.Context;

import com.a.a.d.b.b.g;
import com.a.a.e_2;
import com.a.a.f.a_2;
import com.a.a.f_2;

/**
 * Applies options at build time. No components are registered.
 */
public class MyGlideModule implements a_2 {
      @Override
            public void registerComponents(Context context, e_2 registry) {
            }

    @Override
    public void applyOptions(Context context, f_2 builder) {
        //给内存大小分配内存
        int memoryCacheSize = (int) Runtime.getRuntime().maxMemory() / 8;
        builder.a(new g(memoryCacheSize));
    }
}
