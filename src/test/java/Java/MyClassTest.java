/*
 * Checks that MyClass.myMethod prints its string followed by a newline, as captured by Output.of.
 */
package Java;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import support.Output;

public class MyClassTest {
    @Test
    public void myMethodPrintsItsString() throws Exception {
        assertEquals("hello\n", Output.of(() -> new MyClass().myMethod("hello")));
    }
}
