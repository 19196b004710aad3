/*
 * Empty AndroidX ViewModel subclass that adds no state or behaviour of its own.
 */
package com.example.sunng.mzxf.view;

import androidx.lifecycle.ViewModel;

public class PresentViewModel extends ViewModel {
}
