/*
 * Builds an in-memory catalogue of picture cards in five categories and hands out each category's
 * list of card groups by category number. The constructor fills a HashMap keyed by CardTypes
 * ordinal values through init. Afterwards getCardGroups only reads that map, and release empties
 * it and drops the shared instance. Callers normally reach the catalogue through the synchronized
 * getInstance, which creates one repository lazily and returns that same object until release
 * runs. Each card bundles resource ids from the generated R class (a picture, a sound or -1, a
 * name string and an array of voice clips) plus one further integer.
 */
package com.fenvonix.animal_sound.cards;

import com.fenvonix.animal_sound.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The whole catalogue is written out as constructor calls in init and nothing is loaded at run
 * time. Adding, removing or reordering a card or group therefore means editing those calls, and
 * the position of each call is the position of that item in the list callers receive.
 */
public class CardGroupsRepository implements ICardGroupsRepository
{
	/**
	 * Key is a CardTypes ordinal, value is that category's groups in display order. getCardGroups
	 * returns these stored lists themselves, so a caller that adds to or removes from a returned
	 * list changes what every later call sees. The field is null once release has run.
	 */
	private Map<Integer, List<CardGroup>> _cardGroups;

	/**
	 * Besides getInstance, code can call this public constructor directly; each such call builds a
	 * complete catalogue of its own with new lists, unrelated to the shared instance.
	 */
	public CardGroupsRepository()
	{
		// A HashMap is enough here: categories are only fetched by exact int key, and the order in
		// which they were put is never read.
		_cardGroups = new HashMap<>();
		// init has to run after the map is created, because every step of it calls put on
		// _cardGroups; with these two lines swapped the first put would throw a
		// NullPointerException.
		init();
	}

	/**
	 * Fills the five categories in turn with double-brace initialization. Each new
	 * ArrayList<...>() { { add(...); } } is an anonymous ArrayList subclass whose instance
	 * initializer runs the add calls right after construction, so every list is complete before it
	 * is put in the map. Being anonymous inner classes created in an instance method, these lists
	 * also hold a reference to this repository. Every category list is built the same way: eleven
	 * groups with cards, then one final group with the R.drawable.question icon and an empty card
	 * list.
	 */
	private void init()
	{
		// Animals category. Every CardGroup here repeats CardTypes.Animals.ordinal() as its first
		// argument, matching the map key. Nothing checks that the two agree, so a block copied
		// into another category needs both changed. A lookup with this ordinal yields twelve
		// groups, with the cat group at index 0 and the question-mark group at index 11.
		_cardGroups.put(CardTypes.Animals.ordinal(), new ArrayList<CardGroup>()
		{
			{
				// Кошка //
				add(new CardGroup(CardTypes.Animals.ordinal(), R.drawable.animal_icon_cat, new ArrayList<Card>()
				{
					{
						// Card arguments, in order: picture drawable, sound clip from res/raw,
						// name string, voice clips from res/raw, and a last integer, which is 1000
						// on every Animals card. Each of the three cards in this group has its own
						// picture, sound, name and voices; groups further down often share name
						// and voices among their cards.
						add(new Card(R.drawable.animal_cat, R.raw.animal_sound_cat, R.string.animal_cat,
								new int[] { R.raw.animal_voice_cat_01, R.raw.animal_voice_cat_02, R.raw.animal_voice_cat_03 }, 1000));
						add(new Card(R.drawable.animal_pussycat, R.raw.animal_sound_pussycat, R.string.animal_pussycat,
								new int[] { R.raw.animal_voice_pussycat_01, R.raw.animal_voice_pussycat_02, R.raw.animal_voice_pussycat_03 }, 1000));
						add(new Card(R.drawable.animal_kitten, R.raw.animal_sound_kitten, R.string.animal_kitten,
								new int[] { R.raw.animal_voice_kitten_01, R.raw.animal_voice_kitten_02, R.raw.animal_voice_kitten_03 }, 1000));
					}
				}));

				// Петух //
				add(new CardGroup(CardTypes.Animals.ordinal(), R.drawable.animal_icon_rooster, new ArrayList<Card>()
				{
					{
						add(new Card(R.drawable.animal_rooster, R.raw.animal_sound_rooster, R.string.animal_rooster,
								new int[] { R.raw.animal_voice_rooster_01, R.raw.animal_voice_rooster_02, R.raw.animal_voice_rooster_03 }, 1000));
						add(new Card(R.drawable.animal_hen, R.raw.animal_sound_hen, R.string.animal_hen,
								new int[] { R.raw.animal_voice_hen_01, R.raw.animal_voice_hen_02, R.raw.animal_voice_hen_03 }, 1000));
						add(new Card(R.drawable.animal_chick, R.raw.animal_sound_chick, R.string.animal_chick,
								new int[] { R.raw.animal_voice_chick_01, R.raw.animal_voice_chick_02, R.raw.animal_voice_chick_03 }, 1000));
					}
				}));

				// Бык //
				add(new CardGroup(CardTypes.Animals.ordinal(), R.drawable.animal_icon_cow, new ArrayList<Card>()
				{
					{
						// Like the cat and rooster groups, this group holds three differently
						// named cards, each with its own name string and its own three voice
						// clips.
						add(new Card(R.drawable.animal_bull, R.raw.animal_sound_bull, R.string.animal_bull,
								new int[] { R.raw.animal_voice_bull_01, R.raw.animal_voice_bull_02, R.raw.animal_voice_bull_03 }, 1000));
						add(new Card(R.drawable.animal_cow, R.raw.animal_sound_cow, R.string.animal_cow,
								new int[] { R.raw.animal_voice_cow_01, R.raw.animal_voice_cow_02, R.raw.animal_voice_cow_03 }, 1000));
						add(new Card(R.drawable.animal_calf, R.raw.animal_sound_calf, R.string.animal_calf,
								new int[] { R.raw.animal_voice_calf_01, R.raw.animal_voice_calf_02, R.raw.animal_voice_calf_03 }, 1000));
					}
				}));

				// Овца //
				add(new CardGroup(CardTypes.Animals.ordinal(), R.drawable.animal_icon_sheep, new ArrayList<Card>()
				{
					{
						// The ram card is the only card in the file with four voice clips.
						// Elsewhere the arrays hold one, two or three, so anything that walks a
						// card's voices has to go by the array's length rather than a fixed count.
						add(new Card(R.drawable.animal_ram, R.raw.animal_sound_ram, R.string.animal_ram,
								new int[] { R.raw.animal_voice_ram_01, R.raw.animal_voice_ram_02, R.raw.animal_voice_ram_03, R.raw.animal_voice_ram_04 }, 1000));
						add(new Card(R.drawable.animal_sheep, R.raw.animal_sound_sheep, R.string.animal_sheep,
								new int[] { R.raw.animal_voice_sheep_01, R.raw.animal_voice_sheep_02, R.raw.animal_voice_sheep_03 }, 1000));
						add(new Card(R.drawable.animal_lamb, R.raw.animal_sound_lamb, R.string.animal_lamb,
								new int[] { R.raw.animal_voice_lamb_01, R.raw.animal_voice_lamb_02, R.raw.animal_voice_lamb_03 }, 1000));
					}
				}));

				// Утка //
				add(new CardGroup(CardTypes.Animals.ordinal(), R.drawable.animal_icon_duck, new ArrayList<Card>()
				{
					{
						add(new Card(R.drawable.animal_duck, R.raw.animal_sound_duck, R.string.animal_duck,
								new int[] { R.raw.animal_voice_duck_01, R.raw.animal_voice_duck_02, R.raw.animal_voice_duck_03 }, 1000));
						// The second duck card reuses the first card's name string and the same
						// three voice clips and differs only in picture and sound. The donkey,
						// dog, pig and goose groups repeat this pattern with their second card.
						add(new Card(R.drawable.animal_duck2, R.raw.animal_sound_duck2, R.string.animal_duck,
								new int[] { R.raw.animal_voice_duck_01, R.raw.animal_voice_duck_02, R.raw.animal_voice_duck_03 }, 1000));
						add(new Card(R.drawable.animal_duckling, R.raw.animal_sound_duckling, R.string.animal_duckling,
								new int[] { R.raw.animal_voice_duckling_01, R.raw.animal_voice_duckling_02, R.raw.animal_voice_duckling_03 }, 1000));
					}
				}));

				// Осел //
				add(new CardGroup(CardTypes.Animals.ordinal(), R.drawable.animal_icon_donkey, new ArrayList<Card>()
				{
					{
						add(new Card(R.drawable.animal_donkey, R.raw.animal_sound_donkey, R.string.animal_donkey,
								new int[] { R.raw.animal_voice_donkey_01, R.raw.animal_voice_donkey_02, R.raw.animal_voice_donkey_03 }, 1000));
						add(new Card(R.drawable.animal_donkey2, R.raw.animal_sound_donkey2, R.string.animal_donkey,
								new int[] { R.raw.animal_voice_donkey_01, R.raw.animal_voice_donkey_02, R.raw.animal_voice_donkey_03 }, 1000));
                        add(new Card(R.drawable.animal_burro, R.raw.animal_sound_donkey, R.string.animal_burro,
                                new int[] { R.raw.animal_voice_burro_01, R.raw.animal_voice_burro_02, R.raw.animal_voice_burro_03 }, 1000));
					}
				}));

				// Собака //
				add(new CardGroup(CardTypes.Animals.ordinal(), R.drawable.animal_icon_dog, new ArrayList<Card>()
				{
					{
						// Dog cards carry two voice clips while most Animals cards carry three;
						// the puppy card in the same group has three again.
						add(new Card(R.drawable.animal_dog, R.raw.animal_sound_dog, R.string.animal_dog,
								new int[] { R.raw.animal_voice_dog_01, R.raw.animal_voice_dog_02 }, 1000));
						add(new Card(R.drawable.animal_dog2, R.raw.animal_sound_dog2, R.string.animal_dog,
								new int[] { R.raw.animal_voice_dog_01, R.raw.animal_voice_dog_02 }, 1000));
						add(new Card(R.drawable.animal_puppy, R.raw.animal_sound_puppy, R.string.animal_puppy,
                                new int[] { R.raw.animal_voice_puppy_01, R.raw.animal_voice_puppy_02, R.raw.animal_voice_puppy_03 }, 1000));
					}
				}));

				// Свинья //
				add(new CardGroup(CardTypes.Animals.ordinal(), R.drawable.animal_icon_pig, new ArrayList<Card>()
				{
					{
						add(new Card(R.drawable.animal_pig, R.raw.animal_sound_pig2, R.string.animal_pig,
								new int[] { R.raw.animal_voice_pig_01, R.raw.animal_voice_pig_02 }, 1000));
						add(new Card(R.drawable.animal_pig2, R.raw.animal_sound_pig3, R.string.animal_pig,
								new int[] { R.raw.animal_voice_pig_01, R.raw.animal_voice_pig_02 }, 1000));
						add(new Card(R.drawable.animal_piggy, R.raw.animal_sound_pig, R.string.animal_piggy,
								new int[] { R.raw.animal_voice_piggy_01, R.raw.animal_voice_piggy_02, R.raw.animal_voice_piggy_03 }, 1000));
					}
				}));

				// Коза //
				add(new CardGroup(CardTypes.Animals.ordinal(), R.drawable.animal_icon_goat, new ArrayList<Card>()
				{
					{
						add(new Card(R.drawable.animal_goat, R.raw.animal_sound_goat, R.string.animal_goat,
								new int[] { R.raw.animal_voice_goat_01, R.raw.animal_voice_goat_02, R.raw.animal_voice_goat_03 }, 1000));
						add(new Card(R.drawable.animal_nannygoat, R.raw.animal_sound_nannygoat, R.string.animal_nannygoat,
								new int[] { R.raw.animal_voice_nannygoat_01, R.raw.animal_voice_nannygoat_02, R.raw.animal_voice_nannygoat_03 }, 1000));
						add(new Card(R.drawable.animal_goatling, R.raw.animal_sound_goatling, R.string.animal_goatling,
								new int[] { R.raw.animal_voice_goatling_01, R.raw.animal_voice_goatling_02, R.raw.animal_voice_goatling_03 }, 1000));
					}
				}));

				// Гусь //
				add(new CardGroup(CardTypes.Animals.ordinal(), R.drawable.animal_icon_goose, new ArrayList<Card>()
				{
					{
						add(new Card(R.drawable.animal_goose, R.raw.animal_sound_goose, R.string.animal_goose,
								new int[] { R.raw.animal_voice_goose_01, R.raw.animal_voice_goose_02, R.raw.animal_voice_goose_03 }, 1000));
						add(new Card(R.drawable.animal_goose2, R.raw.animal_sound_goose2, R.string.animal_goose,
								new int[] { R.raw.animal_voice_goose_01, R.raw.animal_voice_goose_02, R.raw.animal_voice_goose_03 }, 1000));
						add(new Card(R.drawable.animal_gosling, R.raw.animal_sound_gosling, R.string.animal_gosling,
								new int[] { R.raw.animal_voice_gosling_01, R.raw.animal_voice_gosling_02, R.raw.animal_voice_gosling_03 }, 1000));
					}
				}));

				// Лошадь //
				add(new CardGroup(CardTypes.Animals.ordinal(), R.drawable.animal_icon_horse, new ArrayList<Card>()
				{
					{
						add(new Card(R.drawable.animal_horse, R.raw.animal_sound_horse, R.string.animal_horse,
								new int[] { R.raw.animal_voice_horse_01, R.raw.animal_voice_horse_02, R.raw.animal_voice_horse_03 }, 1000));
						// This second horse card reuses the first card's sound clip as well as its
						// name string and voice clips, so the two horse cards differ only in
						// picture.
						add(new Card(R.drawable.animal_horse2, R.raw.animal_sound_horse, R.string.animal_horse,
								new int[] { R.raw.animal_voice_horse_01, R.raw.animal_voice_horse_02, R.raw.animal_voice_horse_03 }, 1000));
                        // The foal card has two voice clips, unlike the first two cards of this
                        // group.
                        add(new Card(R.drawable.animal_foal, R.raw.animal_sound_foal, R.string.animal_foal,
                                new int[] { R.raw.animal_voice_foal_01, R.raw.animal_voice_foal_02 }, 1000));
					}
				}));

                // Placeholder
                add(new CardGroup(CardTypes.Animals.ordinal(), R.drawable.question, new ArrayList<Card>() {{}}));
			}
		});

		// Transport category: eleven groups of three cards, then the question-mark group. Every
		// card passes a distinct R.raw sound and exactly two voice clips. Unlike Animals, the last
		// integer varies by group: 900 for trains and tractors, 1000 for helicopters and boats,
		// 1100 trucks, 1200 buses and planes, 1300 the bike group, 1400 bicycles. The car and taxi
		// groups mix values within the group.
		_cardGroups.put(CardTypes.Transport.ordinal(), new ArrayList<CardGroup>()
		{
			{
				// Машина //
				add(new CardGroup(CardTypes.Transport.ordinal(), R.drawable.transport_icon_car, new ArrayList<Card>()
				{
					{
						// This group mixes three vehicles, each with its own name string and voice
						// clips and with 1000, 2000 and 2000 as last integers. The other Transport
						// groups repeat one name across three pictures, except the bike group,
						// whose last card is an ATV with its own name and voices.
						add(new Card(R.drawable.transport_car, R.raw.transport_sound_car, R.string.transport_car, new int[] { R.raw.transport_voice_car_01, R.raw.transport_voice_car_02 }, 1000));
						add(new Card(R.drawable.transport_fire_engine, R.raw.transport_sound_fire_engine, R.string.transport_fire_engine,
								new int[] { R.raw.transport_voice_fire_engine_01, R.raw.transport_voice_fire_engine_02 }, 2000));
						add(new Card(R.drawable.transport_police, R.raw.transport_sound_police, R.string.transport_police_car,
								new int[] { R.raw.transport_voice_police_car_01, R.raw.transport_voice_police_car_02 }, 2000));
					}
				}));

				// Вертолет
				add(new CardGroup(CardTypes.Transport.ordinal(), R.drawable.transport_icon_helicopter, new ArrayList<Card>()
				{
					{
						add(new Card(R.drawable.transport_helicopter1, R.raw.transport_sound_helicopter1, R.string.transport_helicopter,
								new int[] { R.raw.transport_voice_helicopter_01, R.raw.transport_voice_helicopter_02 }, 1000));
						add(new Card(R.drawable.transport_helicopter2, R.raw.transport_sound_helicopter2, R.string.transport_helicopter,
								new int[] { R.raw.transport_voice_helicopter_01, R.raw.transport_voice_helicopter_02 }, 1000));
						add(new Card(R.drawable.transport_helicopter3, R.raw.transport_sound_helicopter3, R.string.transport_helicopter,
								new int[] { R.raw.transport_voice_helicopter_01, R.raw.transport_voice_helicopter_02 }, 1000));
					}
				}));

				// Поезд
				add(new CardGroup(CardTypes.Transport.ordinal(), R.drawable.transport_icon_train, new ArrayList<Card>()
				{
					{
						// All three train cards share one name, one voice pair and the value 900,
						// so only picture and sound change within the group; helicopters, boats,
						// buses, bicycles, planes, tractors and trucks follow the same scheme.
						add(new Card(R.drawable.transport_train1, R.raw.transport_sound_train1, R.string.transport_train,
								new int[] { R.raw.transport_voice_train_01, R.raw.transport_voice_train_02 }, 900));
						add(new Card(R.drawable.transport_train2, R.raw.transport_sound_train2, R.string.transport_train,
								new int[] { R.raw.transport_voice_train_01, R.raw.transport_voice_train_02 }, 900));
						add(new Card(R.drawable.transport_train3, R.raw.transport_sound_train3, R.string.transport_train,
								new int[] { R.raw.transport_voice_train_01, R.raw.transport_voice_train_02 }, 900));
					}
				}));

				// Корабль
				add(new CardGroup(CardTypes.Transport.ordinal(), R.drawable.transport_icon_boat, new ArrayList<Card>()
				{
					{
						add(new Card(R.drawable.transport_boat1, R.raw.transport_sound_boat1, R.string.transport_boat,
								new int[] { R.raw.transport_voice_boat_01, R.raw.transport_voice_boat_02 }, 1000));
						add(new Card(R.drawable.transport_boat2, R.raw.transport_sound_boat2, R.string.transport_boat,
								new int[] { R.raw.transport_voice_boat_01, R.raw.transport_voice_boat_02 }, 1000));
						add(new Card(R.drawable.transport_boat3, R.raw.transport_sound_boat3, R.string.transport_boat,
								new int[] { R.raw.transport_voice_boat_01, R.raw.transport_voice_boat_02 }, 1000));
					}
				}));

				// Автобус
				add(new CardGroup(CardTypes.Transport.ordinal(), R.drawable.transport_icon_bus, new ArrayList<Card>()
				{
					{
						add(new Card(R.drawable.transport_bus1, R.raw.transport_sound_bus1, R.string.transport_bus,
								new int[] { R.raw.transport_voice_bus_01, R.raw.transport_voice_bus_02 }, 1200));
						add(new Card(R.drawable.transport_bus2, R.raw.transport_sound_bus2, R.string.transport_bus,
								new int[] { R.raw.transport_voice_bus_01, R.raw.transport_voice_bus_02 }, 1200));
						add(new Card(R.drawable.transport_bus3, R.raw.transport_sound_bus3, R.string.transport_bus,
								new int[] { R.raw.transport_voice_bus_01, R.raw.transport_voice_bus_02 }, 1200));
					}
				}));

				// Велосипед
				add(new CardGroup(CardTypes.Transport.ordinal(), R.drawable.transport_icon_bicycle, new ArrayList<Card>()
				{
					{
						add(new Card(R.drawable.transport_bicycle1, R.raw.transport_sound_bicycle1, R.string.transport_bicycle,
								new int[] { R.raw.transport_voice_bicycle_01, R.raw.transport_voice_bicycle_02 }, 1400));
						add(new Card(R.drawable.transport_bicycle2, R.raw.transport_sound_bicycle2, R.string.transport_bicycle,
								new int[] { R.raw.transport_voice_bicycle_01, R.raw.transport_voice_bicycle_02 }, 1400));
						add(new Card(R.drawable.transport_bicycle3, R.raw.transport_sound_bicycle3, R.string.transport_bicycle,
								new int[] { R.raw.transport_voice_bicycle_01, R.raw.transport_voice_bicycle_02 }, 1400));
					}
				}));

				// Байк
				add(new CardGroup(CardTypes.Transport.ordinal(), R.drawable.transport_icon_bike, new ArrayList<Card>()
				{
					{
						add(new Card(R.drawable.transport_bike1, R.raw.transport_sound_bike1, R.string.transport_motocycle,
								new int[] { R.raw.transport_voice_motorcycle_01, R.raw.transport_voice_motorcycle_02 }, 1300));
						add(new Card(R.drawable.transport_bike2, R.raw.transport_sound_bike2, R.string.transport_motocycle,
								new int[] { R.raw.transport_voice_motorcycle_01, R.raw.transport_voice_motorcycle_02 }, 1300));
						add(new Card(R.drawable.transport_atv, R.raw.transport_sound_atv, R.string.transport_atv,
								new int[] { R.raw.transport_voice_atv_01, R.raw.transport_voice_atv_02 }, 1300));
					}
				}));

				// Самолет
				add(new CardGroup(CardTypes.Transport.ordinal(), R.drawable.transport_icon_plane, new ArrayList<Card>()
				{
					{
						add(new Card(R.drawable.transport_plane1, R.raw.transport_sound_plaine1, R.string.transport_plane,
								new int[] { R.raw.transport_voice_plane_01, R.raw.transport_voice_plane_02 }, 1200));
						add(new Card(R.drawable.transport_plane2, R.raw.transport_sound_plaine2, R.string.transport_plane,
								new int[] { R.raw.transport_voice_plane_01, R.raw.transport_voice_plane_02 }, 1200));
						add(new Card(R.drawable.transport_plane3, R.raw.transport_sound_plaine3, R.string.transport_plane,
								new int[] { R.raw.transport_voice_plane_01, R.raw.transport_voice_plane_02 }, 1200));
					}
				}));

				// Трактор
				add(new CardGroup(CardTypes.Transport.ordinal(), R.drawable.transport_icon_tractor, new ArrayList<Card>()
				{
					{
						add(new Card(R.drawable.transport_tractor1, R.raw.transport_sound_tractor, R.string.transport_tractor,
								new int[] { R.raw.transport_voice_tractor_01, R.raw.transport_voice_tractor_02 }, 900));
						add(new Card(R.drawable.transport_tractor2, R.raw.transport_sound_tractor1, R.string.transport_tractor,
								new int[] { R.raw.transport_voice_tractor_01, R.raw.transport_voice_tractor_02 }, 900));
						add(new Card(R.drawable.transport_tractor3, R.raw.transport_sound_tractor2, R.string.transport_tractor,
								new int[] { R.raw.transport_voice_tractor_01, R.raw.transport_voice_tractor_02 }, 900));
					}
				}));

				// Грузовик
				add(new CardGroup(CardTypes.Transport.ordinal(), R.drawable.transport_icon_truck, new ArrayList<Card>()
				{
					{
						add(new Card(R.drawable.transport_truck1, R.raw.transport_sound_truck, R.string.transport_truck,
								new int[] { R.raw.transport_voice_truck_01, R.raw.transport_voice_truck_02 }, 1100));
						add(new Card(R.drawable.transport_truck2, R.raw.transport_sound_truck1, R.string.transport_truck,
								new int[] { R.raw.transport_voice_truck_01, R.raw.transport_voice_truck_02 }, 1100));
						add(new Card(R.drawable.transport_truck3, R.raw.transport_sound_truck2, R.string.transport_truck,
								new int[] { R.raw.transport_voice_truck_01, R.raw.transport_voice_truck_02 }, 1100));
					}
				}));

				// Такси
				add(new CardGroup(CardTypes.Transport.ordinal(), R.drawable.transport_icon_taxi, new ArrayList<Card>() {
					{
						// The first taxi card uses 1600 while the other two use 1000, so the last
						// integer is set per card, not per group.
						add(new Card(R.drawable.transport_taxi1, R.raw.transport_sound_taxi, R.string.transport_taxi,
								new int[] { R.raw.transport_voice_taxi_01, R.raw.transport_voice_taxi_02 }, 1600));
						add(new Card(R.drawable.transport_taxi2, R.raw.transport_sound_taxi1, R.string.transport_taxi,
								new int[] { R.raw.transport_voice_taxi_01, R.raw.transport_voice_taxi_02 }, 1000));
						add(new Card(R.drawable.transport_taxi3, R.raw.transport_sound_taxi2, R.string.transport_taxi,
								new int[] { R.raw.transport_voice_taxi_01, R.raw.transport_voice_taxi_02 }, 1000));
					}
				}));

		        // Placeholder
                add(new CardGroup(CardTypes.Transport.ordinal(), R.drawable.question, new ArrayList<Card>() {{}}));
			}
		});

		// Things category: eleven groups, then the question-mark group. Every card here passes -1
		// in the position where Animals, Transport and WildAnimals pass an R.raw sound id, while
		// still passing voice clips. Most groups hold three cards; the elevator and pot groups
		// hold two.
		_cardGroups.put(CardTypes.Things.ordinal(), new ArrayList<CardGroup>()
		{
			{
				// Будильник
				add(new CardGroup(CardTypes.Things.ordinal(), R.drawable.thing_icon_alarm, new ArrayList<Card>() {
					{
						// Within every Things group the cards share one name string and one voice
						// array. Only the picture and, for the elevator, the last integer differ
						// from card to card.
						add(new Card(R.drawable.thing_alarm, -1, R.string.thing_alarmclock,
								new int[] { R.raw.thing_voice_alarmclock_01, R.raw.thing_voice_alarmclock_02 }, 1000));
						add(new Card(R.drawable.thing_alarm1, -1, R.string.thing_alarmclock,
								new int[] { R.raw.thing_voice_alarmclock_01, R.raw.thing_voice_alarmclock_02 }, 1000));
						add(new Card(R.drawable.thing_alarm2, -1, R.string.thing_alarmclock,
								new int[] { R.raw.thing_voice_alarmclock_01, R.raw.thing_voice_alarmclock_02 }, 1000));
					}
				}));

				// Ванная
				add(new CardGroup(CardTypes.Things.ordinal(), R.drawable.thing_icon_bath, new ArrayList<Card>() {
					{
						// The bathroom cards, like the washer cards, have a single voice clip. The
						// first card added uses the thing_bath3 picture, so list order, not the
						// numeric suffix of the drawable name, decides which picture comes first.
						add(new Card(R.drawable.thing_bath3, -1, R.string.thing_bathroom, new int[]{ R.raw.thing_voice_bathroom_01 }, 1000));
						add(new Card(R.drawable.thing_bath1, -1, R.string.thing_bathroom, new int[]{ R.raw.thing_voice_bathroom_01 }, 1000));
						add(new Card(R.drawable.thing_bath2, -1, R.string.thing_bathroom, new int[]{ R.raw.thing_voice_bathroom_01 }, 1000));
					}
				}));

				// Посудомоечная машина
				add(new CardGroup(CardTypes.Things.ordinal(), R.drawable.thing_icon_dishwasher, new ArrayList<Card>() {
					{
						// 2200, used on all three dishwasher cards, is the largest last integer in
						// the file.
						add(new Card(R.drawable.thing_dishwasher, -1, R.string.thing_dishwasher,
								new int[] { R.raw.thing_voice_dishwasher_01, R.raw.thing_voice_dishwasher_02 }, 2200));
						add(new Card(R.drawable.thing_dishwasher1, -1, R.string.thing_dishwasher,
								new int[] { R.raw.thing_voice_dishwasher_01, R.raw.thing_voice_dishwasher_02 }, 2200));
						add(new Card(R.drawable.thing_dishwasher2, -1, R.string.thing_dishwasher,
								new int[] { R.raw.thing_voice_dishwasher_01, R.raw.thing_voice_dishwasher_02 }, 2200));
					}
				}));

				// Дверь
				add(new CardGroup(CardTypes.Things.ordinal(), R.drawable.thing_icon_door, new ArrayList<Card>() {
					{
						add(new Card(R.drawable.thing_door, -1, R.string.thing_door, new int[]{ R.raw.thing_voice_door_01, R.raw.thing_voice_door_02 }, 900));
						add(new Card(R.drawable.thing_door1, -1, R.string.thing_door, new int[]{ R.raw.thing_voice_door_01, R.raw.thing_voice_door_02 }, 900));
						add(new Card(R.drawable.thing_door2, -1, R.string.thing_door, new int[]{ R.raw.thing_voice_door_01, R.raw.thing_voice_door_02 }, 900));
					}
				}));

				// Лифт
				add(new CardGroup(CardTypes.Things.ordinal(), R.drawable.thing_icon_elevator, new ArrayList<Card>() {
					{
						// The two elevator cards share name and voices but pass 800 and 900; 800
						// is the smallest last integer in the file.
						add(new Card(R.drawable.thing_elevator, -1, R.string.thing_elevator,
								new int[]{ R.raw.thing_voice_elevator_01, R.raw.thing_voice_elevator_02, R.raw.thing_voice_elevator_03 }, 800));
						add(new Card(R.drawable.thing_elevator1, -1, R.string.thing_elevator,
								new int[]{ R.raw.thing_voice_elevator_01, R.raw.thing_voice_elevator_02, R.raw.thing_voice_elevator_03 }, 900));
					}
				}));

				// Пылесос
				add(new CardGroup(CardTypes.Things.ordinal(), R.drawable.thing_icon_hoover, new ArrayList<Card>() {
					{
						add(new Card(R.drawable.thing_hoover, -1, R.string.thing_hoover, new int[] { R.raw.thing_voice_hoover_01, R.raw.thing_voice_hoover_02 }, 1000));
						add(new Card(R.drawable.thing_hoover1, -1, R.string.thing_hoover, new int[] { R.raw.thing_voice_hoover_01, R.raw.thing_voice_hoover_02 }, 1000));
						add(new Card(R.drawable.thing_hoover2, -1, R.string.thing_hoover, new int[] { R.raw.thing_voice_hoover_01, R.raw.thing_voice_hoover_02 }, 1000));
					}
				}));

				// Посылка
				add(new CardGroup(CardTypes.Things.ordinal(), R.drawable.thing_icon_packet, new ArrayList<Card>() {
					{
						add(new Card(R.drawable.thing_packet, -1, R.string.thing_packet, new int[] { R.raw.thing_voice_packet_01, R.raw.thing_voice_packet_02 }, 1000));
						add(new Card(R.drawable.thing_packet1, -1, R.string.thing_packet, new int[] { R.raw.thing_voice_packet_01, R.raw.thing_voice_packet_02 }, 1000));
						add(new Card(R.drawable.thing_packet2, -1, R.string.thing_packet, new int[] { R.raw.thing_voice_packet_01, R.raw.thing_voice_packet_02 }, 1000));
					}
				}));

				// Кастрюля
				add(new CardGroup(CardTypes.Things.ordinal(), R.drawable.thing_icon_pot, new ArrayList<Card>() {
					{
						add(new Card(R.drawable.thing_pot, -1, R.string.thing_pot, new int[] { R.raw.thing_voice_pots_01, R.raw.thing_voice_pots_02 }, 1000));
						add(new Card(R.drawable.thing_pot1, -1, R.string.thing_pot, new int[] { R.raw.thing_voice_pots_01, R.raw.thing_voice_pots_02 }, 1000));
					}
				}));

				// Телефон
				add(new CardGroup(CardTypes.Things.ordinal(), R.drawable.thing_icon_telephone, new ArrayList<Card>() {
					{
						add(new Card(R.drawable.thing_telephone, -1, R.string.thing_telephone, new int[] { R.raw.thing_voice_telephone_01, R.raw.thing_voice_telephone_02 }, 1000));
						add(new Card(R.drawable.thing_telephone1, -1, R.string.thing_telephone, new int[] { R.raw.thing_voice_telephone_01, R.raw.thing_voice_telephone_02 }, 1000));
						add(new Card(R.drawable.thing_telephone2, -1, R.string.thing_telephone, new int[] { R.raw.thing_voice_telephone_01, R.raw.thing_voice_telephone_02 }, 1000));
					}
				}));

				// Телевизор
				add(new CardGroup(CardTypes.Things.ordinal(), R.drawable.thing_icon_tv, new ArrayList<Card>() {
					{
						add(new Card(R.drawable.thing_tv, -1, R.string.thing_tv, new int[] { R.raw.thing_voice_tv_01, R.raw.thing_voice_tv_02 }, 1000));
						add(new Card(R.drawable.thing_tv1, -1, R.string.thing_tv, new int[] { R.raw.thing_voice_tv_01, R.raw.thing_voice_tv_02 }, 1000));
						add(new Card(R.drawable.thing_tv2, -1, R.string.thing_tv, new int[] { R.raw.thing_voice_tv_01, R.raw.thing_voice_tv_02 }, 1000));
					}
				}));

				// Стиральная машина
				add(new CardGroup(CardTypes.Things.ordinal(), R.drawable.thing_icon_washer, new ArrayList<Card>() {
					{
						// Washer cards carry a one-element voice array, the shortest in the file,
						// matching the bathroom group.
						add(new Card(R.drawable.thing_washer, -1, R.string.thing_washer, new int[]{ R.raw.thing_voice_washer_01 }, 1000));
						add(new Card(R.drawable.thing_washer1, -1, R.string.thing_washer, new int[]{ R.raw.thing_voice_washer_01 }, 1000));
						add(new Card(R.drawable.thing_washer2, -1, R.string.thing_washer, new int[]{ R.raw.thing_voice_washer_01 }, 1000));
					}
				}));

				// Placeholder
                add(new CardGroup(CardTypes.Things.ordinal(), R.drawable.question, new ArrayList<Card>() {{}}));
			}
		});

		// WildAnimals category: eleven groups of three cards, then the question-mark group. Every
		// card passes an R.raw sound id. Within each group the three cards share the name string,
		// the voice clips and the last integer, which is 900, 1000 or 1200 depending on the group.
		_cardGroups.put(CardTypes.WildAnimals.ordinal(), new ArrayList<CardGroup>()
		{
			{
				// Волк
				add(new CardGroup(CardTypes.WildAnimals.ordinal(), R.drawable.wild_icon_wolf, new ArrayList<Card>()
				{
					{
						// Each wolf card passes a different R.raw sound with the same name string
						// and voice pair, so picture and sound are what set them apart.
						add(new Card(R.drawable.wild_wolf, R.raw.wild_sound_wolf, R.string.wild_wolf,
								new int[] { R.raw.wild_voice_wolf_01, R.raw.wild_voice_wolf_02 }, 1000));
						add(new Card(R.drawable.wild_wolf2, R.raw.wild_sound_wolf1, R.string.wild_wolf,
								new int[] { R.raw.wild_voice_wolf_01, R.raw.wild_voice_wolf_02 }, 1000));
						add(new Card(R.drawable.wild_wolf3, R.raw.wild_sound_wolf2, R.string.wild_wolf,
								new int[] { R.raw.wild_voice_wolf_01, R.raw.wild_voice_wolf_02 }, 1000));
					}
				}));

				// Медведь
				add(new CardGroup(CardTypes.WildAnimals.ordinal(), R.drawable.wild_icon_bear, new ArrayList<Card>()
				{
					{
						add(new Card(R.drawable.wild_bear, R.raw.wild_sound_bear, R.string.wild_bear,
								new int[] { R.raw.wild_voice_bear_01, R.raw.wild_voice_bear_02 }, 1000));
						add(new Card(R.drawable.wild_bear2, R.raw.wild_sound_bear1, R.string.wild_bear,
								new int[] { R.raw.wild_voice_bear_01, R.raw.wild_voice_bear_02 }, 1000));
						add(new Card(R.drawable.wild_bear3, R.raw.wild_sound_bear2, R.string.wild_bear,
								new int[] { R.raw.wild_voice_bear_01, R.raw.wild_voice_bear_02 }, 1000));
					}
				}));

				// Слон
				add(new CardGroup(CardTypes.WildAnimals.ordinal(), R.drawable.wild_icon_elephant, new ArrayList<Card>()
				{
					{
						add(new Card(R.drawable.wild_elephant, R.raw.wild_sound_elefant, R.string.wild_elephant,
								new int[] { R.raw.wild_voice_elephant_01, R.raw.wild_voice_elephant_02 }, 900));
						add(new Card(R.drawable.wild_elephant2, R.raw.wild_sound_elefant1, R.string.wild_elephant,
								new int[] { R.raw.wild_voice_elephant_01, R.raw.wild_voice_elephant_02 }, 900));
						add(new Card(R.drawable.wild_elephant3, R.raw.wild_sound_elefant2, R.string.wild_elephant,
								new int[] { R.raw.wild_voice_elephant_01, R.raw.wild_voice_elephant_02 }, 900));
					}
				}));

				// Гиппопотам
				add(new CardGroup(CardTypes.WildAnimals.ordinal(), R.drawable.wild_icon_hippo, new ArrayList<Card>()
				{
					{
						add(new Card(R.drawable.wild_hippo, R.raw.wild_sound_hipo, R.string.wild_hippo,
								new int[] { R.raw.wild_voice_hippo_01, R.raw.wild_voice_hippo_02 }, 1000));
						add(new Card(R.drawable.wild_hippo2, R.raw.wild_sound_hipo1, R.string.wild_hippo,
								new int[] { R.raw.wild_voice_hippo_01, R.raw.wild_voice_hippo_02 }, 1000));
						add(new Card(R.drawable.wild_hippo3, R.raw.wild_sound_hipo2, R.string.wild_hippo,
								new int[] { R.raw.wild_voice_hippo_01, R.raw.wild_voice_hippo_02 }, 1000));
					}
				}));

				// Попугай
				add(new CardGroup(CardTypes.WildAnimals.ordinal(), R.drawable.wild_icon_parrot, new ArrayList<Card>()
				{
					{
						add(new Card(R.drawable.wild_parrot, R.raw.wild_sound_parrot, R.string.wild_parrot,
								new int[] { R.raw.wild_voice_parrot_01, R.raw.wild_voice_parrot_02 }, 1000));
						add(new Card(R.drawable.wild_parrot2, R.raw.wild_sound_parrot1, R.string.wild_parrot,
								new int[] { R.raw.wild_voice_parrot_01, R.raw.wild_voice_parrot_02 }, 1000));
						add(new Card(R.drawable.wild_parrot3, R.raw.wild_sound_parrot2, R.string.wild_parrot,
								new int[] { R.raw.wild_voice_parrot_01, R.raw.wild_voice_parrot_02 }, 1000));
					}
				}));

				// Обезьяна //
				add(new CardGroup(CardTypes.WildAnimals.ordinal(), R.drawable.wild_icon_monkey, new ArrayList<Card>()
				{
					{
						// Monkey cards have three voice clips, the only WildAnimals group with
						// more than two.
						add(new Card(R.drawable.wild_monkey, R.raw.wild_sound_monkey, R.string.wild_monkey,
								new int[] { R.raw.wild_voice_monkey_01, R.raw.wild_voice_monkey_02, R.raw.wild_voice_monkey_03 }, 1200));
						add(new Card(R.drawable.wild_monkey2, R.raw.wild_sound_monkey1, R.string.wild_monkey,
								new int[] { R.raw.wild_voice_monkey_01, R.raw.wild_voice_monkey_02, R.raw.wild_voice_monkey_03 }, 1200));
						add(new Card(R.drawable.wild_monkey3, R.raw.wild_sound_monkey2, R.string.wild_monkey,
								new int[] { R.raw.wild_voice_monkey_01, R.raw.wild_voice_monkey_02, R.raw.wild_voice_monkey_03 }, 1200));
					}
				}));

				// Лев
				add(new CardGroup(CardTypes.WildAnimals.ordinal(), R.drawable.wild_icon_lion, new ArrayList<Card>()
				{
					{
						add(new Card(R.drawable.wild_lion, R.raw.wild_sound_lion1, R.string.wild_lion,
								new int[] { R.raw.wild_voice_lion_01, R.raw.wild_voice_lion_02 }, 1200));
						add(new Card(R.drawable.wild_lion2, R.raw.wild_sound_lion2, R.string.wild_lion,
								new int[] { R.raw.wild_voice_lion_01, R.raw.wild_voice_lion_02 }, 1200));
						add(new Card(R.drawable.wild_lion3, R.raw.wild_sound_lion3, R.string.wild_lion,
								new int[] { R.raw.wild_voice_lion_01, R.raw.wild_voice_lion_02 }, 1200));
					}
				}));

				// Зебра
				add(new CardGroup(CardTypes.WildAnimals.ordinal(), R.drawable.wild_icon_zebra, new ArrayList<Card>()
				{
					{
						add(new Card(R.drawable.wild_zebra, R.raw.wild_sound_zebra, R.string.wild_zebra,
								new int[] { R.raw.wild_voice_zebra_01, R.raw.wild_voice_zebra_02 }, 900));
						add(new Card(R.drawable.wild_zebra2, R.raw.wild_sound_zebra2, R.string.wild_zebra,
								new int[] { R.raw.wild_voice_zebra_01, R.raw.wild_voice_zebra_02 }, 900));
						add(new Card(R.drawable.wild_zebra3, R.raw.wild_sound_zebra2, R.string.wild_zebra,
								new int[] { R.raw.wild_voice_zebra_01, R.raw.wild_voice_zebra_02 }, 900));
					}
				}));

				// Змея
				add(new CardGroup(CardTypes.WildAnimals.ordinal(), R.drawable.wild_icon_snake, new ArrayList<Card>()
				{
					{
						add(new Card(R.drawable.wild_snake, R.raw.wild_sound_sneake, R.string.wild_snake,
								new int[] { R.raw.wild_voice_snake_01, R.raw.wild_voice_snake_02 }, 1000));
						add(new Card(R.drawable.wild_snake2, R.raw.wild_sound_sneake1, R.string.wild_snake,
								new int[] { R.raw.wild_voice_snake_01, R.raw.wild_voice_snake_02 }, 1000));
						add(new Card(R.drawable.wild_snake3, R.raw.wild_sound_sneake2, R.string.wild_snake,
								new int[] { R.raw.wild_voice_snake_01, R.raw.wild_voice_snake_02 }, 1000));
					}
				}));

				// Лиса
				add(new CardGroup(CardTypes.WildAnimals.ordinal(), R.drawable.wild_icon_fox, new ArrayList<Card>()
				{
					{
						add(new Card(R.drawable.wild_fox, R.raw.wild_sound_fox, R.string.wild_fox,
								new int[] { R.raw.wild_voice_fox_01, R.raw.wild_voice_fox_02 }, 900));
						add(new Card(R.drawable.wild_fox2, R.raw.wild_sound_fox1, R.string.wild_fox,
								new int[] { R.raw.wild_voice_fox_01, R.raw.wild_voice_fox_02 }, 900));
						add(new Card(R.drawable.wild_fox3, R.raw.wild_sound_fox2, R.string.wild_fox,
								new int[] { R.raw.wild_voice_fox_01, R.raw.wild_voice_fox_02 }, 900));
					}
				}));

				// Жираф //
				add(new CardGroup(CardTypes.WildAnimals.ordinal(), R.drawable.wild_icon_giraffe, new ArrayList<Card>()
				{
					{
						add(new Card(R.drawable.wild_giraffe, R.raw.wild_sound_gifaffe, R.string.wild_giraffe,
								new int[] { R.raw.wild_voice_giraffe_01, R.raw.wild_voice_giraffe_02 }, 1000));
						add(new Card(R.drawable.wild_giraffe2, R.raw.wild_sound_gifaffe1, R.string.wild_giraffe,
								new int[] { R.raw.wild_voice_giraffe_01, R.raw.wild_voice_giraffe_02 }, 1000));
						add(new Card(R.drawable.wild_giraffe3, R.raw.wild_sound_gifaffe2, R.string.wild_giraffe,
								new int[] { R.raw.wild_voice_giraffe_01, R.raw.wild_voice_giraffe_02 }, 1000));
					}
				}));

                // Placeholder
                add(new CardGroup(CardTypes.WildAnimals.ordinal(), R.drawable.question, new ArrayList<Card>() {{}}));
			}
		});

		// ----------------------------- Fruits ---------------------------------
		_cardGroups.put(CardTypes.Fruits.ordinal(), new ArrayList<CardGroup>()
		{
			{
				// Яблоко
				add(new CardGroup(CardTypes.Fruits.ordinal(), R.drawable.fruit_icon_apple, new ArrayList<Card>() {
					{
						// Fruits category: eleven groups, then the question-mark group. As in
						// Things, each card passes -1 instead of an R.raw sound id, and the last
						// integer is 1000 on every card. Group sizes run from three cards (apple,
						// banana, cucumber, tomato) down to one (orange, eggplant, carrot, potato,
						// strawberry), with two each for pear and pumpkin.
						add(new Card(R.drawable.fruit_apple, -1, R.string.fruit_apple, new int[] { R.raw.fruit_voice_apple_01, R.raw.fruit_voice_apple_02 }, 1000));
						add(new Card(R.drawable.fruit_apple2, -1, R.string.fruit_apple, new int[] { R.raw.fruit_voice_apple_01, R.raw.fruit_voice_apple_02 }, 1000));
						add(new Card(R.drawable.fruit_apple3, -1, R.string.fruit_apple, new int[] { R.raw.fruit_voice_apple_01, R.raw.fruit_voice_apple_02 }, 1000));
					}
				}));

				// Банан
				add(new CardGroup(CardTypes.Fruits.ordinal(), R.drawable.fruit_icon_banana, new ArrayList<Card>() {
					{
						add(new Card(R.drawable.fruit_banana, -1, R.string.fruit_banana, new int[] { R.raw.fruit_voice_banana_01, R.raw.fruit_voice_banana_02 }, 1000));
						add(new Card(R.drawable.fruit_banana2, -1, R.string.fruit_banana, new int[] { R.raw.fruit_voice_banana_01, R.raw.fruit_voice_banana_02 }, 1000));
						add(new Card(R.drawable.fruit_banana3, -1, R.string.fruit_banana, new int[] { R.raw.fruit_voice_banana_01, R.raw.fruit_voice_banana_02 }, 1000));
					}
				}));

				// Огурец
				add(new CardGroup(CardTypes.Fruits.ordinal(), R.drawable.fruit_icon_cucumber, new ArrayList<Card>() {
					{
						add(new Card(R.drawable.fruit_cucumber, -1, R.string.fruit_cucumber, new int[] { R.raw.fruit_voice_cucumber_01, R.raw.fruit_voice_cucumber_02 }, 1000));
						add(new Card(R.drawable.fruit_cucumber2, -1, R.string.fruit_cucumber, new int[] { R.raw.fruit_voice_cucumber_01, R.raw.fruit_voice_cucumber_02 }, 1000));
						add(new Card(R.drawable.fruit_cucumber3, -1, R.string.fruit_cucumber, new int[] { R.raw.fruit_voice_cucumber_01, R.raw.fruit_voice_cucumber_02 }, 1000));
					}
				}));

				// Помидор
				add(new CardGroup(CardTypes.Fruits.ordinal(), R.drawable.fruit_icon_tomato, new ArrayList<Card>() {
					{
						add(new Card(R.drawable.fruit_tomato, -1, R.string.fruit_tomato, new int[] { R.raw.fruit_voice_tomato_01, R.raw.fruit_voice_tomato_02 }, 1000));
						add(new Card(R.drawable.fruit_tomato2, -1, R.string.fruit_tomato, new int[] { R.raw.fruit_voice_tomato_01, R.raw.fruit_voice_tomato_02 }, 1000));
						add(new Card(R.drawable.fruit_tomato3, -1, R.string.fruit_tomato, new int[] { R.raw.fruit_voice_tomato_01, R.raw.fruit_voice_tomato_02 }, 1000));
					}
				}));

				// Апельсин
				add(new CardGroup(CardTypes.Fruits.ordinal(), R.drawable.fruit_icon_orange, new ArrayList<Card>() {
					{
						// The orange card is the only Fruits card with three voice clips; every
						// other fruit card has two.
						add(new Card(R.drawable.fruit_orange, -1, R.string.fruit_orange,
								new int[] { R.raw.fruit_voice_orange_01, R.raw.fruit_voice_orange_02, R.raw.fruit_voice_orange_03 }, 1000));
					}
				}));

				// Баклажан
				add(new CardGroup(CardTypes.Fruits.ordinal(), R.drawable.fruit_icon_zucchini, new ArrayList<Card>() {
					{
						add(new Card(R.drawable.fruit_eggplant, -1, R.string.fruit_eggplant, new int[] { R.raw.fruit_voice_eggplant_01, R.raw.fruit_voice_eggplant_02 }, 1000));
					}
				}));

				// Морковь
				add(new CardGroup(CardTypes.Fruits.ordinal(), R.drawable.fruit_icon_carrot, new ArrayList<Card>() {
					{
						add(new Card(R.drawable.fruit_carrot, -1, R.string.fruit_carrot, new int[] { R.raw.fruit_voice_carrot_01, R.raw.fruit_voice_carrot_02 }, 1000));
					}
				}));

				// Картошка
				add(new CardGroup(CardTypes.Fruits.ordinal(), R.drawable.fruit_icon_potato, new ArrayList<Card>() {
					{
						add(new Card(R.drawable.fruit_potato, -1, R.string.fruit_potato, new int[] { R.raw.fruit_voice_potato_01, R.raw.fruit_voice_potato_02 },1000));
					}
				}));

				//Клубника
				add(new CardGroup(CardTypes.Fruits.ordinal(), R.drawable.fruit_icon_strawberry, new ArrayList<Card>() {
					{
						add(new Card(R.drawable.fruit_strawberrie, -1, R.string.fruit_strawberry,
								new int[] { R.raw.fruit_voice_strawberry_01, R.raw.fruit_voice_strawberry_02 }, 1000));
					}
				}));

				// Груша
				add(new CardGroup(CardTypes.Fruits.ordinal(), R.drawable.fruit_icon_pear, new ArrayList<Card>() {
					{
						add(new Card(R.drawable.fruit_pear, -1, R.string.fruit_pear, new int[]{ R.raw.fruit_voice_pear_01, R.raw.fruit_voice_pear_02 }, 1000));
						add(new Card(R.drawable.fruit_pear1, -1, R.string.fruit_pear, new int[]{ R.raw.fruit_voice_pear_01, R.raw.fruit_voice_pear_02 }, 1000));
					}
				}));

				// Тыква
				add(new CardGroup(CardTypes.Fruits.ordinal(), R.drawable.fruit_icon_pumpkin, new ArrayList<Card>() {
					{
						add(new Card(R.drawable.fruit_pumpkin, -1, R.string.fruit_pumpkin, new int[]{ R.raw.fruit_voice_pumpkin_01, R.raw.fruit_voice_pumpkin_02 }, 1000));
						// The question-mark group that closes each category, including this one,
						// has an empty card list, so a loop over its cards runs zero times. It is
						// the last element of every list getCardGroups returns, at index 11 in
						// each category.
						add(new Card(R.drawable.fruit_pumpkin1, -1, R.string.fruit_pumpkin, new int[]{ R.raw.fruit_voice_pumpkin_01, R.raw.fruit_voice_pumpkin_02 }, 1000));
					}
				}));

                // Placeholder
                add(new CardGroup(CardTypes.Fruits.ordinal(), R.drawable.question, new ArrayList<Card>() {{}}));
			}
		});
	}

	/**
	 * Looks the category up by the type argument alone. For one of the five filled ordinals it
	 * returns the stored list itself, twelve groups long; for the Transport ordinal, index 0 is
	 * the car group and index 11 the question-mark group. Any other value gets null, as
	 * HashMap.get gives for a missing key. This method must not be called on an object after its
	 * release, because the map field is then null; take a new instance from getInstance instead.
	 */
	@Override
	public List<CardGroup> getCardGroups(int type, int page)
	{
		return _cardGroups.get(type);
	}

	/**
	 * Clearing removes the map's entries but leaves the group lists untouched, so a list a caller
	 * already holds keeps its groups and cards.
	 */
	@Override
	public void release()
	{
		// Because the field is nulled below, a second call on the same object skips the whole
		// block and does nothing.
		if(_cardGroups != null)
		{
			_cardGroups.clear();
			_cardGroups = null;
			// The next getInstance builds the catalogue again.
			_instance = null;
		}
	}

	// Singleton //
	private static ICardGroupsRepository _instance;

	/**
	 * Creates the shared repository on the first call and returns that same object afterwards.
	 * Being static synchronized, it locks on the CardGroupsRepository class, so two threads
	 * calling at once cannot both see null and build two catalogues. A repository built after a
	 * release has new lists, separate from any list taken before it.
	 */
	public static synchronized ICardGroupsRepository getInstance()
	{
		if (_instance == null)
		{
			// Construction runs init in full, so this call builds every category at once rather
			// than one category per request.
			_instance = new CardGroupsRepository();
		}
		return _instance;
	}
}
