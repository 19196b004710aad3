package com.example.sunng.mzxf.model;

/**
 * 栏目选项（调用方不读取内容）
 */
public class ResultMenuOption {
}
