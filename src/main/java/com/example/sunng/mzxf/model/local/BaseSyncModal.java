/*
 * Empty class that declares no fields, methods or constructors of its own.
 */
package com.example.sunng.mzxf.model.local;

public class BaseSyncModal {
}
