/*
 * Describes one fixed-width field of a record: its name, one-letter type code, byte offset, width
 * and decimal count. The constructor is the only place these values are checked, rejecting bad
 * combinations with JdbfException. The setters store whatever they are given, so a field changed
 * after construction can hold values the constructor would refuse.
 */
package jdbf;

public class JdbfField {
  



  /**
   * At most 10 characters, measured by String.length, which counts UTF-16 units rather than bytes.
   */
  private String name;


  /**
   * Never checked, so any int is accepted.
   */
  private int offset;

  private char type;

  private int width;

  private int decimal;

  /**
   * Checks run in order and the first failure throws; for example, type 'C' with width 300 passes
   * the positive-width check but fails the character-width check, and an 11-character name is
   * reported before any type problem.
   */
  public JdbfField(String name, char type, int offset, int width, int decimal) throws JdbfException {
    if (name.length() > 10) {
      throw new JdbfException("Field name is more than 10 characters long: " + name);
    } 
    else if ((type != 'C') && (type != 'N') && (type != 'D') && (type != 'L') && (type != 'M')
        && (type != 'F')) {
      throw new JdbfException("Field type is not valid. Got: " + type);
    } 
    else if (width < 1) {
      // Every type needs width at least 1; the limits that follow depend on type: C up to 253, N
      // and F up to 20, D exactly 8, L exactly 1, M exactly 10.
      throw new JdbfException("Field length should be positive. Got: " + width);
    } 
    else if (type == 'C' && width >= 254) {
      throw new JdbfException("Character field length should be less than 254. Got: " + width);
    } 
    else if (type == 'N' && width >= 21) {
      throw new JdbfException("Numeric field length should be less than 21. Got: "
          + width);
    } 
    else if (type == 'D' && width != 8) {
      throw new JdbfException("Date field length should be 8. Got: " + width);
    } 
    else if (type == 'L' && width != 1) {
      throw new JdbfException("Logical field length should be 1. Got: " + width);
    } 
    else if (type == 'M' && width != 10) {
      throw new JdbfException("Memo field length should be 10. Got: " + width);
    } 
    else if (type == 'F' && width >= 21) {
      throw new JdbfException("Float field length should be less than 21. Got: "
          + width);
    } 
    else if (decimal < 0) {
      // Decimal is not compared with width, so 'N' with width 5 and decimal 9 is accepted.
      throw new JdbfException(
          "Decimal field should be greater equal than 0. Got: " + decimal);
    }
    else if ((type == 'C' || type == 'D' || type == 'L' || type == 'M') && decimal != 0) {
      // Only N and F fields may carry a nonzero decimal count.
      throw new JdbfException("Decimal of Character/Date/Logical/Memo field should be 0. Got: " + decimal);
    }
    else {
      this.name = name;
      this.type = type;
      this.offset = offset;      
      this.width = width;
      this.decimal = decimal;
    }
  }

  
  public int getDecimal() {
    return decimal;
  }
  public void setDecimal(int decimal) {
    this.decimal = decimal;
  }
  public String getName() {
    return name;
  }
  public void setName(String name) {
    this.name = name;
  }
  
  public int getOffset() {
    return offset;
  }
  public void setOffset(int offset) {
    this.offset = offset;
  }
  public char getType() {
    return type;
  }
  public void setType(char type) {
    this.type = type;
  }
  public int getWidth() {
    return width;
  }
  public void setWidth(int width) {
    this.width = width;
  }
}
