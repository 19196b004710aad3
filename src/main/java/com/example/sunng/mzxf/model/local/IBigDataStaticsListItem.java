/*
 * Empty interface that declares no methods; implementing it adds no behaviour.
 */
package com.example.sunng.mzxf.model.local;

public interface IBigDataStaticsListItem {
}
