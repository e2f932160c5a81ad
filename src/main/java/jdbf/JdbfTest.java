/*
 * Reads one DBF file and writes it to another path, round-tripping it through Jdbf.
 */
package jdbf;

import java.io.IOException;

public class JdbfTest {
  public static void main (String args[]) throws IOException {
    Jdbf jdbf1 = new Jdbf();
    jdbf1.load("D:/WMB_WorkspaceBasic/JavaProject/jdbf/test1.dbf");
    jdbf1.dump("D:/WMB_WorkspaceBasic/JavaProject/jdbf/test2.dbf");
      
  }
}
