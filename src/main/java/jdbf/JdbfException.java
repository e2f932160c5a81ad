/*
 * Checked exception carrying a message; JdbfField's constructor throws it for invalid definitions.
 */
package jdbf;

public class JdbfException extends Exception {
  public JdbfException(String message) {
    super(message);
  }
}
