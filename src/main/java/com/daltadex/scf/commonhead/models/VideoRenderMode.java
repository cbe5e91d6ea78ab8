/*
 * Selects one of three video render modes: Fit, CropFill or StretchFill.
 */
package com.daltadex.scf.commonhead.models;

public enum VideoRenderMode {
    Fit,                 // Fit渲染模式
    CropFill,            // CropFill渲染模式
    StretchFill,         // StretchFill渲染模式
}
