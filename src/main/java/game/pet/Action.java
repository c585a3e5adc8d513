/*
 * No-argument callback that soft keys and menu entries run through invoke.
 */
package game.pet;

public interface Action {
   void invoke();
}
