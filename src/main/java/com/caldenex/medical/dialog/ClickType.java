package com.caldenex.medical.dialog;

/**
 * Click action kinds. NULL is an ordinary constant, not a null reference.
 */
public enum ClickType {
    IDENTIFICATION,//专家认证
    ADD_REPORT, //添加诊断报告
    ADD_IMAGE, //添加其他图片
    ADD_IMAGE_REPORT, //添加图片报告
    ADD_DRUG, //处方
    ADD_OTHER,
    NULL
}
