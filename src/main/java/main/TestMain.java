/*
 * Prints "test" once at startup by constructing a TestMain.
 */
package main;

public class TestMain {
  
  public TestMain() {
    System.out.println("test");
  }
  
  public static void main(String [] args) {
    
    new TestMain();
  }
}
