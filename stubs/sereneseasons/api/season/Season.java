// Stand-in for Serene Seasons' seasons.
package sereneseasons.api.season;

public enum Season { SPRING, SUMMER, AUTUMN, WINTER }
