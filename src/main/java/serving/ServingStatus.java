package serving;

import java.util.List;

import item.ServingItem;

public interface ServingStatus {

    /**
     * Tells whether this status applies to the given scene type before resolve or clear is called
     * for it.
     */
    boolean canHandle(String sceneType);

    String resolve(String sceneType);

    /**
     * Takes an order id, not a scene type, unlike the neighbouring methods.
     */
    String format(String orderId);

    void clear(String sceneType);

    /**
     * Gets the serving mode.
     *
     * @return The serving mode.
     */
    String getMode();

    /**
     * Gets the serving type.
     *
     * @return The serving type.
     */
    String getType();

    /**
     * Lists the items for the specified serving type.
     *
     * @param type The serving type.
     * @return The items.
     */
    List<? extends ServingItem> listItems(String type);

    /**
     * Looks up a value for the specified id.
     *
     * @param id The order id.
     */
    String lookup(String id);

    /**
     * Gets the current item.
     *
     * @return The item.
     */
    ServingItem current();

    /**
     * Gets the previous item.
     *
     * @return The item.
     */
    ServingItem previous();

    /**
     * Updates the serving status.
     *
     * @param key   The status key.
     * @param value The status value.
     */
    void updateStatus(String key, String value);

    /**
     * Finds the item with the specified id.
     *
     * @param id The order id.
     */
    ServingItem find(String id);

    /**
     * Returns a text form of the current serving state.
     */
    String describe();

    /**
     * Item to use when no current or matching item is available.
     */
    ServingItem fallback();

    String getStatusText();
}
