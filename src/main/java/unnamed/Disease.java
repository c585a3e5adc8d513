package unnamed;

/**
 * A medicine from the catalog. Medicines 1 to 3 cure the disease they are named after, and a sick
 * pet's health is the id of its cure, so the same record names the disease and the medicine.
 */
public class Disease extends PlayerData {
}
