package sg.cylera.sdkosp.tool;

/**
 * One key and value pair, such as a category id and the id of the map layer that draws it.
 */
public class CyleraMapList<T> {
    private T key;
    private T value;

    public void put(T key, T value) {
        this.key = key;
        this.value = value;
    }

    public T getKey() {
        return key;
    }

    public T getValue() {
        return value;
    }
}
