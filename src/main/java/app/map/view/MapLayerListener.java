/*
 * Contract for a map layer that can be shown, hidden and typed.
 */
package app.map.view;

public interface MapLayerListener {
    // 显示
    void show();

    // 隐藏
    void hide();

    int getType();
}
