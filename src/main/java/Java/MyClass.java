/*
 * Holds one method that writes the string it is given to standard output.
 */
package Java;

public class MyClass {
    public void myMethod(String s){
        System.out.println(s);
    }
}
