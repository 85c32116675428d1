package sg.cylera.sdkosp;

/**
 * Ids of the variables that the SDK's layouts bind, in the data-binding compiler's numbering.
 */
public class BR {
  public static final int _all = 0;

  public static final int clickListener = 1;

  public static final int listener = 2;
}
