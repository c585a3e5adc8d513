package game.pet;

/**
 * A medicine from the catalog. Medicines 1 to 3 cure the disease they are named after, and a sick
 * pet's sickness is the id of its cure, so the same record names the disease (SickInfoPanel) and
 * the medicine to use (ForumEnterAction).
 */
public class Medicine extends Player {
}
