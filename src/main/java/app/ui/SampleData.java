/*
 * Fixed sample entities, built once in a static initializer and reached through the INSTANCE
 * singleton: two users, a hall, a sector, a ban, a country, a city, stats, a top, two grade labels
 * and two TopViewState values. Dates are parsed from ISO-8601 strings with the offset-aware
 * format. Later objects reuse earlier ones, so the order of the initializer matters. Only city,
 * country, layer, school and flashRoute have getters; apart from the public MAX_ITEMS, the other
 * fields stay private.
 */
package app.ui;

import kotlinx.datetime.Instant;
import kotlinx.datetime.format.DateTimeComponents;

import models.entities.City;
import models.entities.Country;
import models.entities.CountryStats;
import models.entities.Hall;
import models.entities.HallBan;
import models.entities.PublishStatus;
import models.entities.Sector;
import models.entities.Top;
import models.entities.TopType;
import models.entities.User;

import ui.state.GradeLabel;

public final class SampleData {
  public static final SampleData INSTANCE = new SampleData();
  private static final Instant firstDate;
  private static final User johnWatson;
  private static final User sherlockHolmes;
  private static final Hall school;
  private static final Sector hangingRoute;
  private static final HallBan moderation;
  private static final Country country;
  private static final City city;
  private static final CountryStats layer;
  private static final Top triangleRoute;
  private static final GradeLabel grade6C;
  private static final GradeLabel grade7A;
  private static final TopViewState flashRoute;
  private static final TopViewState redAlertRoute;
  public static final int MAX_ITEMS;

  public final City getCity() {
    return city;
  }

  public final Country getCountry() {
    return country;
  }

  public final CountryStats getLayer() {
    return layer;
  }

  public final Hall getSchool() {
    return school;
  }

  public final TopViewState getFlashRoute() {
    return flashRoute;
  }

  private SampleData() {
  }

  static {
    Instant.Companion companion = Instant.Companion;
    // firstDate is parsed first because both the hall and the sector take it as their last
    // argument.
    firstDate = companion.parse("2024-01-23T12:15:01Z", DateTimeComponents.Formats.INSTANCE.getISO_DATE_TIME_OFFSET());
    Instant watsonDate = companion.parse("2024-01-25T01:15:00Z", DateTimeComponents.Formats.INSTANCE.getISO_DATE_TIME_OFFSET());
    // The users differ by the ids 10201 and 10202, by timestamp, by name and by image link; their
    // second and third arguments are left null.
    johnWatson = new User(10201, null, null, watsonDate, "John Watson", "https://images.pexels.com/photos/7319346/pexels-photo-7319346.jpeg?auto=compress&cs=tinysrgb&w=800");
    Instant holmesDate = companion.parse("2024-01-25T02:20:00Z", DateTimeComponents.Formats.INSTANCE.getISO_DATE_TIME_OFFSET());
    sherlockHolmes = new User(10202, null, null, holmesDate, "Sherlock Holmes", "https://images.pexels.com/photos/1484771/pexels-photo-1484771.jpeg?auto=compress&cs=tinysrgb&w=1260&h=750&dpr=2");
    // The long final text argument holds Markdown, with a level-three heading and blank lines
    // between paragraphs.
    school = new Hall(1, 1, 1, "Школа 34", "Иванов Иван Иванович", "address", 12.125574F, 56.48445F, "https://example.com/blackrock", "### Правила скалодрома\n\nКрасными кругами отмечаем промежуточные зацептки. Желтыми отмечаем старт и финиш.\n\nОтветственный инструктор\nАндрей: +70000000000\n\nНаша группа: https://group.example", firstDate);
    hangingRoute = new Sector(1, 1, 1, 0, "Нависание", firstDate);
    // This parses the same timestamp string as holmesDate and later topDate, so those three
    // instants are equal but separate objects.
    Instant banDate = companion.parse("2024-01-25T02:20:00Z", DateTimeComponents.Formats.INSTANCE.getISO_DATE_TIME_OFFSET());
    moderation = new HallBan(1, 2, 3, 4, "Удалял трассы\nСоздавал не честные прохождения\nПубликовал мусорные фотки", banDate);
    country = new Country(1, "Russian Federation", "RU", "🇷🇺", true);
    city = new City(1, 1, "Moscow", 0);
    layer = new CountryStats(1, 192);
    PublishStatus status = PublishStatus.Published;
    Instant topDate = companion.parse("2024-01-25T02:20:00Z", DateTimeComponents.Formats.INSTANCE.getISO_DATE_TIME_OFFSET());
    triangleRoute = new Top(1, 1, 1, 15, "Королева треугольного", status, topDate, null);
    // The grade labels take an integer, a true flag and the display text; 6C+ and 7A use
    // consecutive values 21 and 22.
    grade6C = new GradeLabel(21, true, "6C+");
    grade7A = new GradeLabel(22, true, "7A");
    TopType type = TopType.Flash;
    // flashRoute reuses the top's name, grade6C, johnWatson and TopType.Flash, with false and two
    // zeros.
    flashRoute = new TopViewState(1, "Королева треугольного", grade6C, johnWatson, type, false, 0, 0);
    // redAlertRoute passes a null type, true, 2 and 4; it has no getter, so only this class can
    // read it.
    redAlertRoute = new TopViewState(1, "Red Alert", grade7A, sherlockHolmes, null, true, 2, 4);
    // Because MAX_ITEMS is assigned in the static block rather than at its declaration, it is not
    // a compile-time constant, and other classes read its value at run time.
    MAX_ITEMS = 8;
  }
}
