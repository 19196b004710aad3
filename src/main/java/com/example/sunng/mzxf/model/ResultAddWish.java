package com.example.sunng.mzxf.model;

/**
 * 许愿结果（调用方不读取内容）
 */
public class ResultAddWish {
}
