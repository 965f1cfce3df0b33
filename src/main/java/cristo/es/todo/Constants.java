/*
 * Identifiers, name and description for a promotional notification channel.
 */
package cristo.es.todo;

public class Constants {

    public static final String CHANNEL_ID="promo";
    public static final String CHANNEL_NAME="promo_notices";
    public static final String CHANNEL_DESCRIPTION="promotional notifications";

}
