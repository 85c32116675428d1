/*
 * Names one Glide module class so Glide's annotation processing can find it.
 */
package com.bumptech.glide.annotation.compiler;

@Index(
        modules = {
                "sg.cylera.sdkosp.net.https.UnsafeOkHttpGlideModule"
        }
)
public class GlideIndexer_GlideModule_sg_cylera_sdkosp_net_https_UnsafeOkHttpGlideModule {
}
