// Stand-in for MPAndroidChart's Legend: its settings are kept, no legend is drawn.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
