package ice.ui;

/** A view filled with the bean field named by its key. */
public interface KeyedValueView {
    void setValue(String value);

    String getKey();
}
