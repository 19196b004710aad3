package com.example.sunng.mzxf.model;

/**
 * 设置党费结果（调用方不读取内容）
 */
public class ResultSetPay {
}
